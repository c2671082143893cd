package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {
    @Throws(IOException::class)
    override fun close()

    @Throws(IOException::class)
    override fun flush()

    /**
     * Writes byteCount bytes from source and may throw IOException.
     */
    @Throws(IOException::class)
    fun write2(source: Buffer2, byteCount: Long)

    fun timeout(): Timeout2
}
