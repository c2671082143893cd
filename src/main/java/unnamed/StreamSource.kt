package unnamed

import java.io.Closeable
import okio.Buffer
import okio.Timeout
import java.io.IOException

/**
 * A closeable source of bytes that are read into a [Buffer].
 */
interface StreamSource : Closeable {

    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
