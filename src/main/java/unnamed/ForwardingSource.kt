/*
 * Base okio Source that passes read, timeout and close straight to a wrapped source, so a subclass
 * overrides only the calls it needs to change.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Timeout
import okio.Source

abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: Source
) : Source {

    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Java source cannot use this hyphenated JVM name, and the ERROR level rejects Kotlin calls,
     * so callers must use the delegate property.
     */
    @JvmName("-deprecated_delegate")
    fun delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        return javaClass.simpleName + "(" + delegate.toString() + ")"
    }
}
