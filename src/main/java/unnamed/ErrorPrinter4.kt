package unnamed

object ErrorPrinter4: bd0<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are only printed; nothing else is done with them here.
        t.printStackTrace()
    }
}
