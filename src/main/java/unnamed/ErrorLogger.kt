package unnamed

/**
 * Prints the stack trace of each error; the value must be a Throwable.
 */
object ErrorLogger : bd0<Any> {
  override fun accept(objectValue: Any) {
    val error: Throwable = objectValue as Throwable
    error.printStackTrace()
  }
}
