package unnamed

import com.google.gson.Gson
import io.reactivex.functions.Function
import io.reactivex.Single
import okhttp3.Response

object ResponseParser : Function<Any, Single<OAuthThirdPartyResponse>> {

    override fun apply(o: Any): Single<OAuthThirdPartyResponse> {
        // Throws if the value is not a Response or its body is null.
        Gson().fromJson((o as Response).body!!.string(),
            OAuthThirdPartyResponse::class.java).let {
            return Single.just(it)
        }
    }
}
