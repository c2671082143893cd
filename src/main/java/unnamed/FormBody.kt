/*
 * Builds a url-encoded form request body from names and values that are already encoded, written
 * as name=value pairs. contentLength and writeTo share one routine. Measuring writes into a
 * scratch Buffer and counts its bytes; writing goes straight into the sink's buffer. Builder only
 * holds the lists and an optional charset.
 */
package unnamed

import java.io.IOException
import java.nio.charset.Charset
import okio.Buffer
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okhttp3.internal.toImmutableList
import okhttp3.MediaType.Companion.toMediaType

class FormBody(encodedNames: List<String>, encodedValues: List<String>) :
    RequestBody() {
    val encodedNames: List<String>
    val encodedValues: List<String>

    init {
        this.encodedNames = encodedNames.toImmutableList()
        this.encodedValues = encodedValues.toImmutableList()
    }

    override fun contentType(): MediaType {
        return CONTENT_TYPE
    }

    override fun contentLength(): Long {
        return this.writeOrMeasure(null, true)
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        this.writeOrMeasure(sink, false)
    }

    /**
     * Values are read at each name's index, so encodedValues needs at least as many entries as
     * encodedNames. Example: names a, b and values 1, 2 give a=1&b=2, 7 bytes.
     */
    fun writeOrMeasure(sink: BufferedSink?, countBytes: Boolean): Long {
        val buffer: Buffer
        if (countBytes) {
            buffer = Buffer()
        } else {
            buffer = sink!!.buffer
        }

        val size = this.encodedNames.size

        // Pairs joined by '&' (38), name and value by '=' (61)
        for (i in 0..<size) {
            if (i > 0) {
                buffer.writeByte(38)
            }

            buffer.writeUtf8(this.encodedNames.get(i))
            buffer.writeByte(61)
            buffer.writeUtf8(this.encodedValues.get(i))
        }

        if (countBytes) {
            val byteCount = buffer.size
            // Empties the scratch buffer after its size is taken.
            buffer.skip(byteCount)
            return byteCount
        } else {
            return 0L
        }
    }

    companion object {
        val CONTENT_TYPE: MediaType = "application/x-www-form-urlencoded".toMediaType()
    }

    class Builder @JvmOverloads constructor(charset: Charset? = null) {
        val names: MutableList<String>
        val values: MutableList<String>
        val charset: Charset?

        init {
            this.names = ArrayList<String>()
            this.values = ArrayList<String>()
            this.charset = charset
        }
    }
}
