/*
 * Gson-mapped model holding two optional strings, content and source, exposed through read-only
 * getters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ContentSource {
    @SerializedName("content")
    private var content: String? = null

    @SerializedName("source")
    private var source: String? = null

    fun getContent(): String? = content

    fun getSource(): String? = source
}
