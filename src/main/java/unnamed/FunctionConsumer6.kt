/*
 * Adapts a Kotlin (T) -> Unit lambda to RxJava's Consumer.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer6<T>(val function: (T) -> Unit) : Consumer<T> {
  override fun accept(item: T) = function(item)
}
