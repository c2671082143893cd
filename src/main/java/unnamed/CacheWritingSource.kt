package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Tees upstream bytes into the cache sink. cacheDone ensures the entry is aborted or closed at
 * most once.
 */
internal class CacheWritingSource(
        private val upstream: BufferedSource2,
        private val editor: Editor?,
        private val cacheSink: BufferedSink2
) : StreamSource {

    private var cacheDone: Boolean = false

    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        var bytesRead: Long
        try {
            bytesRead = this.upstream.read(sink, byteCount)
        } catch (e: IOException) {
            if (!this.cacheDone) {
                this.cacheDone = true
                this.editor!!.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!this.cacheDone) {
                this.cacheDone = true
                this.cacheSink.close()
            }
            return -1
        }

        // Copies only the newly read tail of sink. For example, if sink now holds 10 bytes after
        // reading 4, the copy starts at offset 6 with length 4.
        sink.copyTo(this.cacheSink.buffer, sink.size - bytesRead, bytesRead)
        this.cacheSink.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout2 {
        return this.upstream.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        // Tries to drain the remaining body within 100 ms. If that fails, the partial entry is
        // aborted rather than kept.
        if (!this.cacheDone && !this.discard(100, TimeUnit.MILLISECONDS)) {
            this.cacheDone = true
            this.editor!!.abort()
        }
        this.upstream.close()
    }
}
