/*
 * Passes every deadline and timeout query and setter through to the delegate, so this wrapper's
 * own Timeout state is never read; the delegate is a var and can be swapped to redirect all later
 * calls.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/**
 * A [Timeout] which forwards calls to another.
 */
open class ForwardingTimeout(delegate: Timeout) : Timeout() {

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    /** The timeout to which this instance delegates.  */
    @JvmField
    var delegate: Timeout = delegate

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    /**
     * Setters return whatever the delegate returns, not this wrapper, so chained calls continue on
     * the delegate.
     */
    override fun deadlineNanoTime(duration: Long): Timeout {
        return delegate.deadlineNanoTime(duration)
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.timeout(timeout, unit)
    }

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }
}
