/*
 * RxJava mapper that turns a Pusher event's JSON payload into an Account using the parent's Gson,
 * and keeps the raw JSON object on the account.
 */
package unnamed

import io.reactivex.functions.Function

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class PusherEventMapper(private val parent: AccountInfoSource) : Function<Any, Any> {

    override fun apply(data: Any): Any {
        val orderEvent = data as PusherEvent<*>
        val account = parent.gson.fromJson(orderEvent.data as JsonElement, Account::class.java)
        account.rawData = orderEvent.data as JsonObject?
        return account
    }
}
