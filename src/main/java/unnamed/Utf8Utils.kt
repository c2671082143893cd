package unnamed

import java.io.EOFException
import okio.Buffer

/**
 * Lowercase hex digits as UTF-8 bytes, so a nibble value 0..15 indexes its digit.
 */
internal val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads the line that ends at [newline] and consumes its line break, together with a '\r'
 * directly before it.
 */
@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long):String {
    // newline is the index of '\n'. For "ab\r\n", newline 3 reads 2 bytes and skips 2.
    if (newline>0 && get(newline-1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8( newline - 1)
        skip(2L)
        return result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8( newline)
        skip(1L)
        return result
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer without consuming them.
 * Returns the index of the longest matching option, or -1 if none matches. When the buffer
 * runs out in the middle of an option and [selectTruncated] is set, returns -2.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer matches no option, or counts as truncated.
    val head = this.head ?: return if (selectTruncated) -2 else -1

    var seg: Segment? = head
    var segmentBytes = head.data
    var segmentPos = head.pos
    var segmentLimit = head.limit

    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1

    navigateTrie@ while (true) {
        // Each node begins with a scan-or-select count and the index of an option that ends here,
        // or -1.
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        val nextStep: Int

        if (seg == null) {
            break@navigateTrie
        } else if (scanOrSelect < 0) {
            // Scan: each following byte of the buffer has to equal the next byte of the trie.
            val scanByteCount = scanOrSelect * -1
            // A scan node holds -n, then n bytes to match, then the next step.
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = segmentBytes[segmentPos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex
                val scanComplete = triePos == trieLimit

                if (segmentPos == segmentLimit) {
                    seg = seg!!.next!!
                    segmentPos = seg.pos
                    segmentBytes = seg.data
                    segmentLimit = seg.limit
                    // Segments form a ring, so coming back to head means the buffer is used up.
                    if (seg === head) {
                        // We used all the bytes of the buffer.
                        if (!scanComplete) break@navigateTrie
                        seg = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: look up one byte of the buffer among the choices of this trie node.
            val selectChoiceCount = scanOrSelect
            val byte = segmentBytes[segmentPos++].toInt() and 0xff
            // A select node holds n choice bytes followed by n next steps, one per choice in the
            // same order.
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex
                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (segmentPos == segmentLimit) {
                seg = seg.next!!
                segmentPos = seg.pos
                segmentBytes = seg.data
                segmentLimit = seg.limit
                if (seg === head) {
                    // We used all the bytes of the buffer.
                    seg = null
                }
            }
        }

        // A non-negative step is a matched option, a negative one the position of the next node.
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    // Reached only when the buffer ended inside an option.
    return if (selectTruncated) -2 else prefixIndex
}
