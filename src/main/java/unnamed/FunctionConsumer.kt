/*
 * Adapts a Kotlin function to an RxJava Consumer by calling the function with each item.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val function: (Any) -> Unit
) : Consumer<Any>
{
    override fun accept(parameter: Any)
    {
        function(parameter)
    }
}
