/*
 * Delivers a finished Retrofit response to a Callback, turning it into a failure if the outer call
 * was canceled in the meantime.
 */
package unnamed;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

public final class CallbackRunnable2 implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Response response;

    @Override
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call = this.call;
        Callback callback = this.callback;
        Response response = this.response;
        // Cancellation wins over the received response: the callback gets onFailure with an
        // IOException saying Canceled, never onResponse.
        if (call.this$0.delegate.isCanceled()) {
            callback.onFailure(call.this$0, new IOException("Canceled"));
        } else {
            callback.onResponse(call.this$0, response);
        }
    }

    /**
     * Only stores the three values; all the work happens when run is called.
     */
    public CallbackRunnable2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }
}
