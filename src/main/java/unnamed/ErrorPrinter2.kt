package unnamed

internal object ErrorPrinter2 : bd0<Throwable?> {
  /**
   * Error consumer that prints the stack trace; a null throwable is ignored.
   */
  override fun accept(t: Throwable?) {
    t?.printStackTrace()
  }
}
