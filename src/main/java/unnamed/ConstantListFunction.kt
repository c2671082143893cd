package unnamed

import io.reactivex.functions.Function

/**
 * Ignores the combined array and always emits the list given at construction.
 */
class ConstantListFunction(private val items:List<Any>) : Function<Array<Any>, List<Any>> {
    override fun apply(t: Array<Any>): List<Any> {
        return items
    }
}
