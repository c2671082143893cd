/*
 * Adapts a Kotlin function to an RxJava Consumer, invoking it with each received value.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumerAdapter<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
