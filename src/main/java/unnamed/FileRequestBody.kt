/*
 * OkHttp request body that streams a file's bytes; the declared length is the file's current size,
 * and the content type may be null.
 */
package unnamed

import java.io.File
import java.io.IOException
import okio.BufferedSink
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.source

/**
 * A request body that writes content from a [File].
 */
class FileRequestBody(@JvmField val file: File, @JvmField val contentType: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // use closes the file source after writing, even if writing throws.
        file.source().use { source -> sink.writeAll(source) }
    }
}
