/*
 * OkHttp ResponseBody over a fixed source and length. contentType parses the stored string and
 * yields null if it is absent or invalid.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class RawResponseBody(private val mediaType: String?, private val length: Long, private val source: BufferedSource) : ResponseBody() {

    override fun contentLength() = length

    override fun contentType() = mediaType?.toMediaTypeOrNull()

    override fun source() = source
}
