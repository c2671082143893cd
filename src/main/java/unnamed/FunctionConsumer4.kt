/*
 * Adapts a Kotlin function to an Rx Consumer, discarding the function's result.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class FunctionConsumer4(private val function: (Any?) -> Any?) : Consumer<Any?> {

  override fun accept(o: Any?) {
    function(o)
  }
}
