/*
 * Adapts a Kotlin function to an Rx Consumer and discards the function's result.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer7(val function: Function1<Any, Any>) : Consumer<Any> {

    override fun accept(o: Any) {
        function.invoke(o)
    }
}
