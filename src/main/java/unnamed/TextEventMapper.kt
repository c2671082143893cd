/*
 * Rx mapper that casts each item to a String PusherEvent and parses its data with the handler's
 * parseLadder.
 */
package unnamed

import io.reactivex.functions.Function

class TextEventMapper<T : Any, R : Any> constructor(private val handler: DepthChartInteractor) :
    Function<T, R> {
    override fun apply(t: T): R = handler.parseLadder((t as PusherEvent<String>).data) as R
}
