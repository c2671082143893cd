package unnamed

import java.io.Closeable
import java.io.IOException

/**
 * A closeable source of bytes that are read into a [Buffer2].
 */
interface StreamSource : Closeable {

    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    fun timeout(): Timeout2

    @Throws(IOException::class)
    override fun close()
}
