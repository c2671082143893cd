/*
 * Wraps one failed Retrofit call so the failure can be handed to a Callback later, on whichever
 * thread runs this Runnable; run makes the single onFailure call.
 */
package unnamed;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

public final class CallbackFailureRunnable implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCall;
    public final Callback callback;
    public final Throwable throwable;

    @Override
    public final void run() {
        // The call reported is executorCall.this$0, not executorCall itself.
        this.callback.onFailure(this.executorCall.this$0, this.throwable);
    }

    public CallbackFailureRunnable(DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCall, Callback callback,
            Throwable throwable) {
        this.executorCall = executorCall;
        this.callback = callback;
        this.throwable = throwable;
    }
}
