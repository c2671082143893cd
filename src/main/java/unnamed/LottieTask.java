/*
 * Runs a callable on a shared cached thread pool as soon as the task is constructed and stores its
 * one Result. setResult posts a ResultNotifier to the main-thread handler, and listeners added
 * after the result is stored are also called at once with the value or error on the caller's
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import com.airbnb.lottie.LottieListener;

public class LottieTask<T> {
    /**
     * Static, so every task shares one pool of threads.
     */
    public static Executor executor = Executors.newCachedThreadPool();

    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * volatile lets listener registration on any thread see the result written from the worker
     * thread.
     */
    public volatile Result<T> result = null;

    public LottieTask(Callable<Result<T>> callable) {
        executor.execute(new LottieFutureTask(callable));
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        // A late failure listener is called immediately and is still kept in the set.
        if (result != null && result.error != null) {
            listener.onResult(result.error);
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> addSuccessListener(LottieListener<T> listener) {
        if (result != null && result.value != null) {
            listener.onResult(result.value);
        }
        successListeners.add(listener);
        return this;
    }

    /**
     * This will automatically notify listeners.
     */
    public final void setResult(Result<T> result) {
        // Each task's done() calls setResult exactly once, so a second call here throws instead of
        // replacing the stored result.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;

        handler.post(new ResultNotifier(this));
    }

    public class LottieFutureTask extends FutureTask<Result<T>> {

        public LottieFutureTask(Callable<Result<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled task never sets a result, so no listener is ever called.
            if (isCancelled()) {
                // We don't need to handle cancellations
                return;
            }

            try {
                // get() returns without waiting since done() runs after completion; an exception
                // from the callable comes out as ExecutionException and is stored wrapped, not
                // unwrapped to its cause.
                setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new Result<>(e));
            }
        }
    }
}
