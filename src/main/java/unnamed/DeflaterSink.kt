package unnamed

import java.io.Closeable
import java.util.zip.Deflater

class DeflaterSink constructor(val compressEnabled: Boolean) : Closeable {
    val buffer: Buffer = Buffer()
    /**
     * With nowrap set to true, output is raw deflate with no zlib header or checksum.
     */
    val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    val deflaterSink: CompressingSink = CompressingSink(buffer, deflater)

    override fun close() {
        deflaterSink.close()
    }
}
