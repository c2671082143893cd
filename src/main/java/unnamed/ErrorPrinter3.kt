package unnamed

object ErrorPrinter3 : bd0 {

    /**
     * Expects a Throwable; any other value fails at the cast.
     */
    override fun accept(throwable: Any?) {
        (throwable as Throwable).printStackTrace()
    }
}
