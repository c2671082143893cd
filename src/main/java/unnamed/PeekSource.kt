package unnamed

import java.io.IOException

internal class PeekSource(upstream: xu3) : pv3 {

    private val upstream: xu3
    private val buffer: uu3
    private var expectedHead: lv3?
    private var expectedPos: Int

    private var pos: Long = 0
    private var closed: Boolean = false

    init {
        this.upstream = upstream
        buffer = upstream.c()
        expectedHead = buffer.a
        expectedPos = expectedHead?.b ?: -1
    }

    /**
     * Closing only marks this source; upstream stays open, and later reads here fail the closed
     * check.
     */
    override fun close() {
        closed = true
    }

    @Throws(IOException::class)
    override fun read(sink: uu3, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // We allow use of the peek source only while the original source is
        // positioned directly before what we expect the upstream source to be.
        val source = upstream
        check(expectedHead == null || expectedHead === buffer.a && expectedPos == buffer.a!!.b) { "Peek source is invalid because upstream source was used" }

        // A zero-byte read returns 0 without requesting from upstream, but still fails if closed
        // or invalidated.
        if (byteCount == 0L) return 0L
        // Ending at -1 means upstream cannot supply a byte beyond pos.
        if (!source.request(pos + 1)) return -1L
        if (expectedHead == null && buffer.a != null) {
            // We need to pin the buffer here so we can save and compare our position when it's read.
            expectedHead = buffer.a
            expectedPos = buffer.a!!.b
        }

        val toCopy = minOf(byteCount, buffer.b - pos)
        buffer.z(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun timeout(): qv3 = upstream.timeout()

}
