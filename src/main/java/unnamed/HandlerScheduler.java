/*
 * Adapts an Android Handler to RxJava's Scheduler. Direct tasks are posted with postDelayed, while
 * workers send Messages tagged with the worker so that dispose can remove all of that worker's
 * pending tasks at once. Each task is wrapped in a ScheduledRunnable, which is also the Disposable
 * returned to callers.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

/**
 * Runs work on the given Handler's thread. Exceptions from tasks go to RxJavaPlugins rather than the
 * looper.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable task = new ScheduledRunnable(handler, run);
        // The delay is converted to milliseconds; for example, 2 SECONDS posts the task 2000 ms
        // ahead.
        handler.postDelayed(task, unit.toMillis(delay));
        return task;
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // Returned instead of a task when the worker is already disposed, so nothing gets
            // queued.
            EmptyDisposable disposable = EmptyDisposable.INSTANCE;

            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return disposable;
            }

            final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // Tagging the message with this worker lets removeCallbacksAndMessages(this) in
            // dispose remove it.
            message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Checks again after sending: if dispose ran in between, the task just queued is
            // removed and an empty disposable is returned.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return disposable;
            }
            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable action;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes the task only while it is still queued; a run already in progress continues.
            handler.removeCallbacks(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void run() {
            try {
                action.run();
            } catch (Throwable e) {
                RxJavaPlugins.onError(e);
            }
        }
    }
}
