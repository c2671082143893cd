/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it with each value.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer2<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
