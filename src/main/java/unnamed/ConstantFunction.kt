package unnamed

import io.reactivex.functions.Function

class ConstantFunction<T, R> constructor(val value: Pair<Any?, Any?>) : Function<Array<Any?>, Any> {

    /**
     * Ignores the input array and always returns the same pair, whatever was combined.
     */
    override fun apply(t: Array<Any?>): Any {
        return value
    }
}
