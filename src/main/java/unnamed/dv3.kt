package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import okio.Source
import okio.Buffer

class dv3(source: xu3, inflater: Inflater) : Source {
    // Compressed bytes handed to the inflater that are not yet released from the source
    var a = 0
    var b: Boolean = false
    val c: xu3 = source
    val d: Inflater = inflater

    constructor(source: Source, inflater: Inflater) : this(GeneralUtils.e(source), inflater)

    /**
     * Inflates bytes from the source into `sink`.
     *
     * @return the number of bytes inflated, which may be 0.
     */
    @Throws(IOException::class)
    fun e(sink: Buffer, byteCount: Long): Long {
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        if (b) throw IllegalStateException("closed")
        if (byteCount == 0L) return 0

        try {
            val tail = sink.h0(1)
            // At most the free room in an 8192-byte segment is read. For example, tail.c 8000
            // allows 192 bytes.
            val maxBytesToRead = Math.min(byteCount, (8192 - tail.c).toLong()).toInt()

            // If there are compressed bytes, give 'em to the inflater.
            if (d.needsInput() && !c.G()) {
                val head = c.c().a!!

                // The whole readable head segment becomes inflater input.
                a = head.c - head.b
                d.setInput(head.a, head.b, a)
            }

            val sinkBytesInflated = d.inflate(tail.a, tail.c, maxBytesToRead)
            if (a != 0) {
                // For example, a 100 with 30 remaining means 70 bytes were used; those are
                // released from the source and a becomes 30.
                val sourceBytesInflated = a - d.remaining
                a -= sourceBytesInflated
                c.g(sourceBytesInflated.toLong())
            }

            if (sinkBytesInflated > 0) {
                tail.c += sinkBytesInflated
                sink.b += sinkBytesInflated.toLong()
                return sinkBytesInflated.toLong()
            } else if (tail.b == tail.c) {
                // We allocated a tail segment, but didn't end up needing it. Recycle!
                sink.a = tail.a()
                mv3.a(tail)
            }
            return 0
        } catch (e: DataFormatException) {
            throw IOException(e)
        }

    }

    override fun timeout(): qv3 = c.timeout()

    @Throws(IOException::class)
    override fun close() {
        // Closing twice does nothing; the inflater is ended before the source is closed.
        if (b) return
        d.end()
        b = true
        c.close()
    }

    /**
     * Reads bytes from this into `sink`. Returns the number of bytes read, or -1 if this
     * source is exhausted.
     */
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            val result = e(sink, byteCount)
            if (result > 0) return result
            // No output with inflation finished or a dictionary needed means end of stream. An
            // exhausted source with the inflater still needing input is an error, and otherwise
            // the loop tries again.
            if (d.finished() || d.needsDictionary()) return -1
            if (c.G()) throw EOFException("source exhausted prematurely")
        }
    }
}
