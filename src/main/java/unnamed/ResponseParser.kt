package unnamed

import com.google.gson.Gson

object ResponseParser : jd0<Any, lc0<OAuthThirdPartyResponse>> {

    override fun apply(o: Any): lc0<OAuthThirdPartyResponse> {
        // Throws if the value is not a uq3 or its h is null.
        Gson().fromJson((o as uq3).h!!.string(),
            OAuthThirdPartyResponse::class.java).let {
            return lc0.i(it)
        }
    }
}
