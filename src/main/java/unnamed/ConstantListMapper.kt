/*
 * Rx mapper that ignores its input array and always returns the stored list.
 */
package unnamed

import io.reactivex.functions.Function

class ConstantListMapper(val items: List<Any>?) :
    Function<Array<Any>, Any?> {
    override fun apply(array: Array<Any>): Any? {
        return items
    }
}
