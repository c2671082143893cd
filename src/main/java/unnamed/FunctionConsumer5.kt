package unnamed

import io.reactivex.functions.Consumer

/**
 * A consumer that passes each value to the wrapped function.
 */
class FunctionConsumer5(@JvmField val function: (Any?) -> Unit) : Consumer<Any?> {

    /**
     * Null values are passed on unchanged; the function must accept them.
     */
    override fun accept(t: Any?) {
        this.function(t)
    }
}
