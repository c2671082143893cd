package unnamed

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * A realtime (pusher) channel: its name, the listeners of each of its events, and the messages
 * that subscribe to it and leave it.
 */
open class TapChannel(@JvmField val name: String) {
    @JvmField
    val eventListeners = ConcurrentHashMap<String, EventListeners>()

    fun subscribersFor(event: String): EventListeners? = eventListeners[event]

    open fun channelData(): JsonObject = JsonObject().apply { addProperty("channel", name) }

    fun subscribeMessage(): String = message("pusher:subscribe")

    fun unsubscribeMessage(): String = message("pusher:unsubscribe")

    private fun message(event: String): String = JsonObject().apply {
        addProperty("event", event)
        add("data", channelData())
    }.toString()
}
