/*
 * Shared error consumer that only prints the received Throwable's stack trace.
 */
package unnamed

import io.reactivex.functions.Consumer

object PrintStackTraceConsumer2 : Consumer<Any> {
  override fun accept(t: Any) {
    val throwable = t as Throwable
    throwable.printStackTrace()
  }
}
