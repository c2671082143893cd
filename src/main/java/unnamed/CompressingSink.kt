package unnamed

import java.util.zip.Deflater
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import okio.Buffer
import okio.BufferedSink
import okio.Timeout

class CompressingSink(sink: Sink, private val deflater: Deflater) : Sink {
    private val sink: BufferedSink = sink.toBufferedSink()
    private var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        source.size.shouldBeInBounds(0, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            val head = source.head!!
            // Input is taken one segment at a time, capped by the bytes still owed. With 100
            // remaining and 40 in the head segment, 40 are deflated.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            // The deflater reads head.data in place, and deflate(false) runs until it needs more
            // input. The segment is therefore fully consumed before it can be recycled below.
            deflater.setInput(head.data, head.pos, toDeflate)

            // Deflate those bytes into sink.
            deflate(false)

            // Mark those bytes as read.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }

    @IgnoreJRERequirement
    private fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer2

        while (true) {
            val s = buffer.writableSegment(1)

            // SYNC_FLUSH pushes out all pending output, so what flush() emits can be inflated so
            // far.
            val deflated: Int = if (syncFlush) {
                deflater.deflate(s.data, s.limit, Segment.SIZE - s.limit, Deflater.SYNC_FLUSH)
            } else {
                deflater.deflate(s.data, s.limit, Segment.SIZE - s.limit)
            }

            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                if (s.pos == s.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    override fun flush() {
        deflate(true)
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun close() {
        if (closed) return

        // Emit deflated data to the underlying sink. If this fails, we still need to close
        // the deflater and the sink; otherwise we risk leaking resources
        var thrown: Throwable? = null
        try {
            // finish() must come before the final deflate, or the trailing compressed bytes are
            // never produced.
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // closed is set even if a step threw, so a second close does nothing.
        closed = true
        // Only the first failure is rethrown, and only after all three steps ran.
        thrown?.let { throw it }
    }

    override fun toString() = "DeflaterSink($sink)"
}
