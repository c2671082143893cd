/*
 * Runs a task again and again on an executor: each call runs the task once and then submits itself
 * again, so one run follows another with no delay between them. The future of the first submission
 * is stored through setFirst, and each later future goes in rest. dispose swaps both for the
 * CANCELLED marker and cancels whatever they held. A run that throws reports the error to
 * RxJavaPlugins and submits nothing more, so the chain stops there.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class InstantPeriodicTask
            implements Callable<Object>, Disposable {

    public final Runnable task;

    /**
     * Future of the first submission; holding CANCELLED means disposed, which isDisposed reads.
     */
    public final AtomicReference<Future<?>> first;

    /**
     * Future of the latest resubmission; CANCELLED here makes the next run cancel its freshly
     * submitted future at once.
     */
    public final AtomicReference<Future<?>> rest;

    public final ExecutorService executor;

    /**
     * Set while call runs; a cancel made from this same thread passes false, so the task never
     * interrupts itself.
     */
    public Thread runner;

    /**
     * Marker put in first and rest on dispose, compared by identity only; it is never run.
     */
    public static final FutureTask<Void> CANCELLED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    public InstantPeriodicTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.first = new AtomicReference<Future<?>>();
        this.rest = new AtomicReference<Future<?>>();
        this.executor = executor;
    }

    // Stores the first future; cancels it right away if already disposed.
    public void setFirst(Future<?> future) {
        // A failed compareAndSet means first changed in between, for example through dispose, so
        // the loop rereads it.
        for (;;) {
            Future<?> current = first.get();
            if (current == CANCELLED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (first.compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public Object call() throws Exception {
        runner = Thread.currentThread();
        try {
            task.run();

            // After each run the task resubmits itself. The new future replaces the one in rest
            // unless the task has been disposed.
            Future<?> next = executor.submit(this);
            for (;;) {
                Future<?> current = rest.get();
                if (current == CANCELLED) {
                    next.cancel(runner != Thread.currentThread());
                    break;
                }
                if (rest.compareAndSet(current, next)) {
                    break;
                }
            }
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            RxJavaPlugins.onError(ex);
        }

        return null;
    }

    @Override
    public void dispose() {
        Future<?> previous = first.getAndSet(CANCELLED);
        if (previous != null && previous != CANCELLED) {
            previous.cancel(runner != Thread.currentThread());
        }
        previous = rest.getAndSet(CANCELLED);
        if (previous != null && previous != CANCELLED) {
            previous.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        return first.get() == CANCELLED;
    }
}
