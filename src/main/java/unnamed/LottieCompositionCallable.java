/*
 * Loads a Lottie composition from a raw resource as a Callable, returning a Result that holds
 * either the parsed composition or the error.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import com.airbnb.lottie.LottieComposition;

public class LottieCompositionCallable implements Callable<Result<LottieComposition>> {
    public final WeakReference<Context> contextRef;
    public final Context fallbackContext;
    public final int resId;

    public LottieCompositionCallable(WeakReference<Context> contextRef, Context fallbackContext, int resId) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.resId = resId;
    }

    @Override public Result<LottieComposition> call() throws Exception {
        Context context = contextRef.get();
        // The weakly held context may have been collected, in which case the fallback context is
        // used.
        if (context == null) {
            context = fallbackContext;
        }
        int resId = this.resId;
        String cacheKey = CompositionFactory.rawResCacheKey(context, resId);
        Result<LottieComposition> result;
        try {
            result = CompositionFactory.fromJsonInputStream(context.getResources().openRawResource(resId), cacheKey);
        } catch (Resources.NotFoundException e) {
            result = new Result<>(e);
        }
        return result;
    }
}
