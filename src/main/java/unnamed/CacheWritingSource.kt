/*
 * Copies each chunk read from the upstream source into a cache sink as the caller consumes it, so
 * the body is stored while it is read. The cacheDone flag makes the cache entry finish only once:
 * the sink is closed at end of stream, and the editor is aborted on a read failure or on a close
 * that cannot drain the rest.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Timeout
import okio.Source
import okhttp3.internal.cache.DiskLruCache.Editor
import okhttp3.internal.discard

internal class CacheWritingSource(
        private val upstream: BufferedSource,
        private val editor: Editor?,
        private val cacheSink: BufferedSink
) : Source {

    private var cacheDone: Boolean = false

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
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

        // The new bytes sit at the tail of sink, so offset sink.size - bytesRead picks exactly
        // this call's bytes: sink held 10, read 5, size 15, copy offset 10 length 5.
        sink.copyTo(this.cacheSink.buffer, sink.size - bytesRead, bytesRead)
        this.cacheSink.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout {
        return this.upstream.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        // discard runs on this source, not upstream, so drained bytes still pass through read into
        // the cache and EOF closes the sink; only a drain that fails within 100 ms aborts the
        // entry.
        if (!this.cacheDone && !this.discard(100, TimeUnit.MILLISECONDS)) {
            this.cacheDone = true
            this.editor!!.abort()
        }
        this.upstream.close()
    }
}
