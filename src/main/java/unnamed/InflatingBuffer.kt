/*
 * Okio source that inflates raw deflate bytes, with no zlib header, written into buffer; close
 * closes that source.
 */
package unnamed

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

internal class InflatingBuffer(val nowrap: Boolean) : Closeable {
    val buffer = Buffer()
    val inflater = Inflater(true)
    val inflaterSource = InflaterSource(buffer, inflater)
    override fun close() = inflaterSource.close()
}
