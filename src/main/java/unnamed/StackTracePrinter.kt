package unnamed

/**
 * Singleton consumer that prints any Throwable's stack trace to standard error.
 */
object StackTracePrinter:bd0<Throwable>{
      override fun accept(throwable:Throwable) {
        throwable.printStackTrace()
      }
    }
