/*
 * An error consumer that prints each throwable's stack trace and does nothing else with it.
 */
package unnamed

import io.reactivex.functions.Consumer

object StackTracePrinter:Consumer<Throwable>{
      override fun accept(throwable:Throwable) {
        throwable.printStackTrace()
      }
    }
