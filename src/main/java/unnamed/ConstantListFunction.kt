/*
 * Ignores its input array and always returns the list it was constructed with.
 */
package unnamed

import io.reactivex.functions.Function

class ConstantListFunction<T>(private val items:List<T>) : Function<Array<Any>, List<T>> {
    override fun apply(t: Array<Any>): List<T> {
        return items
    }
}
