package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A [Timeout2] which forwards calls to another.
 */
open class ForwardingTimeout(delegate: Timeout2) : Timeout2() {

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    /** The timeout to which this instance delegates.  */
    @JvmField
    var delegate: Timeout2 = delegate

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    /**
     * Returns the delegate's result, not this wrapper, so chained calls continue on the delegate.
     * The same applies to timeout and the clear methods.
     */
    override fun deadline(duration: Long): Timeout2 {
        return delegate.deadline(duration)
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout2 {
        return delegate.timeout(timeout, unit)
    }

    override fun clearDeadline(): Timeout2 {
        return delegate.clearDeadline()
    }

    override fun clearTimeout(): Timeout2 {
        return delegate.clearTimeout()
    }
}
