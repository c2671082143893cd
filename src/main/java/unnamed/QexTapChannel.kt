package unnamed

import com.google.gson.GsonBuilder

/**
 * A quote channel: its name carries a hash of the request, and subscribing sends the request's
 * exposed fields along ("request").
 */
class QexTapChannel(name: String, @JvmField val requestParams: RequestParams) : TapChannel(name) {

    override fun channelData() = super.channelData().apply {
        add("request", GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(requestParams))
    }

    companion object {
        /** The hash of the request that a quote channel was last named after. */
        @JvmStatic
        var requestHash: String? = null
    }
}
