/*
 * Turns an OkHttp response into an OAuthThirdPartyResponse; the shared INSTANCE holds no state and
 * builds a fresh Gson on each call.
 */
package unnamed;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the third party's answer to the redirect call from the response body (JSON).
 */
public final class CallUrlResultMapper implements Function<Response, OAuthThirdPartyResponse> {

    public static final CallUrlResultMapper INSTANCE = new CallUrlResultMapper();

    @Override
    public OAuthThirdPartyResponse apply(Response response) throws Exception {
        // Try-with-resources closes the body on every path, including the errors thrown below.
        try (ResponseBody body = response.body()) {
            // A non-2xx status such as 404 fails as an IOException with the message "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            OAuthThirdPartyResponse result = new Gson().fromJson(body.string(), OAuthThirdPartyResponse.class);
            // Gson returns null for an empty body, which is turned into an error here.
            if (result == null) {
                throw new java.io.IOException("Empty response");
            }
            return result;
        }
    }
}
