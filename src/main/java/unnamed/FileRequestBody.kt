package unnamed

import java.io.File
import java.io.IOException

/**
 * A request body that writes content from a [File].
 */
class FileRequestBody(@JvmField val file: File, @JvmField val contentType: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        // Returns 0 if the file does not exist.
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: ByteSink) {
        // use closes the source even when writeAll throws.
        AppUtils.inputStreamSource(file.inputStream()).use { source -> sink.writeAll(source) }
    }
}
