/*
 * Combiner that ignores its array of inputs and always returns the value it was built with.
 */
package unnamed

import io.reactivex.functions.Function

class ConstantFunction<T, R> constructor(val value: R) : Function<Array<Any>, R> {

    override fun apply(t: Array<Any>): R {
        return value
    }
}
