package unnamed;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class sj0
            implements Callable<Object>, Disposable {

    public final Runnable a;

    public final AtomicReference<Future<?>> c;

    public final AtomicReference<Future<?>> b;

    public final ExecutorService d;

    public Thread e;

    /**
     * This sentinel is stored in both slots on dispose. Any future arriving after that is
     * cancelled instead of stored.
     */
    public static final FutureTask<Void> f = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    public sj0(Runnable a, ExecutorService d) {
        this.a = a;
        this.c = new AtomicReference<Future<?>>();
        this.b = new AtomicReference<Future<?>>();
        this.d = d;
    }

    // Stores the first future; cancels it right away if already disposed.
    public void a(Future<?> future) {
        for (;;) {
            Future<?> current = c.get();
            if (current == f) {
                // The task is interrupted only when it is cancelled from another thread, never
                // from the thread running it.
                future.cancel(e != Thread.currentThread());
                return;
            }
            if (c.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public Object call() throws Exception {
        // The runner thread is recorded so that cancel does not interrupt it. It is cleared on
        // both exit paths.
        e = Thread.currentThread();
        try {
            a.run();

            // After each run the task resubmits itself. The new future replaces the one in b
            // unless the task has been disposed.
            Future<?> next = d.submit(this);
            for (;;) {
                Future<?> current = b.get();
                if (current == f) {
                    next.cancel(e != Thread.currentThread());
                    break;
                }
                if (b.compareAndSet(current, next)) {
                    break;
                }
            }
            e = null;
        } catch (Throwable ex) {
            e = null;
            // A failure ends the repetition, because no resubmit happens.
            RxJavaPlugins.onError(ex);
        }

        return null;
    }

    @Override
    public void dispose() {
        Future<?> previous = c.getAndSet(f);
        if (previous != null && previous != f) {
            previous.cancel(e != Thread.currentThread());
        }
        previous = b.getAndSet(f);
        if (previous != null && previous != f) {
            previous.cancel(e != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Disposal is judged by the first slot only.
        return c.get() == f;
    }
}
