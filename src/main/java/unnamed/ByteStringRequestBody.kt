/*
 * Wraps an in-memory okio ByteString as an OkHttp request body, reporting its exact size and
 * optional media type.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class ByteStringRequestBody(@JvmField val content: ByteString, @JvmField val mediaType: MediaType?) :
	RequestBody() {
	
	override fun contentLength(): Long {
		return content.size.toLong()
	}

	override fun contentType(): MediaType? {
		return mediaType
	}

	override fun writeTo(sink: BufferedSink) {
		sink.write(content)
	}
}
