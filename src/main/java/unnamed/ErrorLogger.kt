/*
 * An error callback that casts its input to Throwable and prints the stack trace.
 */
package unnamed

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Any> {
  override fun accept(objectValue: Any) {
    val error: Throwable = objectValue as Throwable
    error.printStackTrace()
  }
}
