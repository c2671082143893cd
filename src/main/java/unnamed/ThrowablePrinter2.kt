package unnamed

internal object ThrowablePrinter2 : bd0<Throwable?> {
  override fun accept(t: Throwable?) {
    // Unlike ErrorPrinter2, a null throwable throws NullPointerException here.
    t!!.printStackTrace()
  }
}
