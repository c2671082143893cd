package unnamed

import io.reactivex.functions.Consumer

/** Simple error consumer that prints the stack trace through [Throwable.printStackTrace]. */
object PrintStackTraceConsumer : Consumer<Throwable?> {
    /**
     * A null throwable is ignored.
     */
    override fun accept(err: Throwable?) {
        err?.printStackTrace()
    }
}
