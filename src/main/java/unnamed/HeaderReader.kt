package unnamed

import java.io.IOException
import okhttp3.Headers
import okio.BufferedSource

/** Reads header lines from a source until the first empty line. */
class HeaderReader(val source: BufferedSource) {
    /** Bytes remaining before reaching the limit of the header section.  */
    var limit: Long = 262144

    @Throws(java.io.IOException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()

        while (true) {
            val line = readLine()
            // An empty line ends the header block.
            if (line.isEmpty()) return result.build()
            result.add(line)
        }
    }

    @Throws(java.io.IOException::class)
    fun readLine(): String {
        val line: String = source.readUtf8LineStrict(limit)
        // The budget starts at 262144 (256 × 1024) and shrinks by each line's length in
        // characters.
        limit -= line.length.toLong()
        return line
    }
}
