package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one request on its client when subscribed and emits the response, or the I/O failure;
 * disposing cancels the call.
 */
public final class HttpRequestOnSubscribe implements SingleOnSubscribe<Response> {
    public final OkHttpClient client;
    public final Request request;

    public HttpRequestOnSubscribe(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void subscribe(SingleEmitter<Response> emitter) {
        Call call = client.newCall(request);
        emitter.setCancellable(call::cancel);
        try {
            emitter.onSuccess(call.execute());
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
