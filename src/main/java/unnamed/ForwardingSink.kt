/*
 * Okio Sink decorator in which write, flush, timeout and close all go straight to the delegate.
 * Subclasses can override single methods to add behavior around them.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Timeout

/** A [Sink] which forwards calls to another. */
abstract class ForwardingSink(delegate: Sink) : Sink {
    val delegate: Sink

    init {
        this.delegate = delegate
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // For example, a subclass Foo wrapping a sink prints as Foo followed by the delegate's own
        // text in parentheses.
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
