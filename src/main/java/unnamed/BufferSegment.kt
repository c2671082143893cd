package unnamed

/**
 * Fixed 8192-byte chunk in a circular doubly linked list; the readable bytes are data[pos, limit).
 */
internal class BufferSegment {

    /** The next segment in the circularly-linked list. */
    @JvmField
    var next: BufferSegment? = null

    /** The previous segment in the circularly-linked list. */
    @JvmField
    var prev: BufferSegment? = null

    /** The bytes backing this segment. */
    @JvmField
    val data: ByteArray

    /** If true, data may be shared with other segments */
    @JvmField
    var shared: Boolean

    /** If true, this segment owns the data and may write to it. */
    @JvmField
    var owner: Boolean

    /** Index of the next byte to read. */
    @JvmField
    var pos: Int = 0

    /** Index of the first byte available for writing. */
    @JvmField
    var limit: Int = 0

    constructor() {
        data = ByteArray(8192)
        owner = true
        shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: Boolean,
        owner: Boolean
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    fun pop(): BufferSegment? {
        // A segment linked to itself is the only one, so popping it leaves an empty list.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /** Inserts [segment] after this one and returns it. */
    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = this
        segment.next = this.next
        // This segment must already be linked, or next!! throws.
        this.next!!.prev = segment
        this.next = segment
        return segment
    }

    /** Returns a new segment that shares the same data. */
    fun sharedCopy(): BufferSegment {
        // The original is marked shared too, so neither segment may compact the data in place.
        shared = true
        return BufferSegment(data, pos, limit, true, false)
    }

    /** Moves [byteCount] bytes from this segment into [sink]. */
    fun writeTo(sink: BufferSegment, byteCount: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")
        // Example: pos 500, limit 8000, byteCount 300 gives 8300 > 8192, so unread bytes shift to
        // 0..7500 and the write ends at 7800.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Throws when unread plus incoming bytes exceed 8192 even after compaction.
            if (sink.limit + byteCount - sink.pos > 8192) {
                throw IllegalArgumentException()
            }
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        this.data.copyInto(sink.data, sink.limit, this.pos, this.pos + byteCount)
        sink.limit += byteCount
        this.pos += byteCount
    }
}
