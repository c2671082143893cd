/*
 * An Rx mapper that casts its input to a List and wraps it as Pair(list, null). A non-List input
 * throws ClassCastException.
 */
package unnamed

import io.reactivex.functions.Function

import kotlin.Pair

/**
 * List to pair mapper
 */
object ListToPairMapper : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val list = o as List<Any>
        return Pair(list, null)
    }
}
