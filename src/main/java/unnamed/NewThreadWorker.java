/*
 * Runs scheduled tasks on an executor made from the given thread factory. scheduleTask wraps each
 * task and gives it its future so the task can be cancelled. dispose shuts the executor down, and
 * any task scheduled after that gets an empty disposable and never runs.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A worker that runs its tasks on one thread of its own.
 */
public class NewThreadWorker extends Scheduler.Worker {
    public final ScheduledExecutorService executor;

    /**
     * Volatile so that a dispose on one thread is seen by scheduleTask on another.
     */
    public volatile boolean disposed;

    public NewThreadWorker(ThreadFactory threadFactory) {
        executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Disposable scheduleTask(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));
        // A zero or negative delay submits the task to run as soon as the executor is free instead
        // of scheduling it.
        Future<?> future = delay <= 0L ? executor.submit(task) : executor.schedule(task, delay, unit);
        task.setFuture(future);
        return task;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
