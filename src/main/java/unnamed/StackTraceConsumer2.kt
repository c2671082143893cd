package unnamed

/**
 * Error consumer that only prints the stack trace and recovers nothing.
 */
object StackTraceConsumer2 : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
