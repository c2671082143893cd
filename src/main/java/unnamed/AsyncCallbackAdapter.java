/*
 * Turns a ResultCallback result into one of two async callbacks posted with the held handler. A
 * null result or a nonzero code goes to the fail path, and code 0 passes the result's value to the
 * success path.
 */
package unnamed;

import android.os.Handler;

public class AsyncCallbackAdapter implements RequestHandler2.ResultCallback {

    public final AsyncCallbacks callback;
    public final Handler handler;

    public AsyncCallbackAdapter(AsyncCallbacks callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onResult(Object item) {
        ApiResponse2.ApiResult result = (ApiResponse2.ApiResult) item;
        if (result == null) {
            // A null result is reported as code 1, so it looks the same as a result whose own code
            // is 1.
            callback.callbackFailAsync(1, handler);
            return;
        }

        if (result.code == 0) {
            callback.callbackSuccessAsync(result.value, handler);
            return;
        }

        callback.callbackFailAsync(result.code, handler);
    }
}
