/*
 * Wraps a Deflater at the default level with nowrap set, which writes into an in-memory buffer
 * through an okio sink; close() closes that sink.
 */
package unnamed

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer

class DeflaterSink constructor(val compressEnabled: Boolean) : Closeable {
    val buffer: Buffer = Buffer()
    val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    val deflaterSink: okio.DeflaterSink = okio.DeflaterSink(buffer, deflater)

    override fun close() {
        deflaterSink.close()
    }
}
