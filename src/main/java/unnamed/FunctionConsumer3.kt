/*
 * Adapts a Kotlin function into an RxJava Consumer, calling it for each item.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer3<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
