/*
 * XORs an okio buffer in place range by range, carrying the key index across ranges.
 */
package unnamed

import okio.Buffer

/**
 * XORs every byte the cursor visits with [key], repeating the key as needed.
 */
fun applyXor(cursor: Buffer.UnsafeCursor, key: ByteArray) {
    val len = key.size
    var index = 0

    do {
        val range = cursor.data
        if (range != null) {
            var idx = cursor.start
            while (idx < cursor.end) {
                // Wrapping before use continues the key across ranges: a 3-byte key over ranges of
                // 2 and 4 bytes uses positions 0,1 then 2,0,1,2.
                index %= len
                range[idx] = (range[idx].toInt() xor key[index].toInt()).toByte()
                idx += 1
                index += 1
            }
        }
        if (cursor.offset == cursor.buffer!!.size) {
            throw IllegalStateException("no more bytes")
        }
    } while (cursor.seek(if (cursor.offset == -1L) 0L else cursor.offset + (cursor.end - cursor.start)) != -1)
}
