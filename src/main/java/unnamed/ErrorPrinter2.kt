/*
 * Rx error consumer that prints a throwable's stack trace, ignoring null.
 */
package unnamed

import io.reactivex.functions.Consumer

internal object ErrorPrinter2 : Consumer<Throwable?> {
  override fun accept(t: Throwable?) {
    t?.printStackTrace()
  }
}
