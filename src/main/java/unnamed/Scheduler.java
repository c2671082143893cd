package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.exceptions.Exceptions;

/**
 * Provides the abstract {@link #createWorker} method to implementors to generate a
 * reusable {@link Worker} instance to perform repeated scheduling operations.
 */
public abstract class Scheduler {

        /**
         * Runs one task on a worker of its own and disposes that worker once the task has
         * finished.
         */
        public static final class ScheduledRunnable implements Disposable, Runnable {

                public final Runnable delegate;

                public final Worker worker;

                public Thread runner;

                public ScheduledRunnable(Runnable delegate, Worker worker) {
                        this.delegate = delegate;
                        this.worker = worker;
                }

                @Override
                public void run() {
                        // The running thread is recorded so that dispose() can tell whether it is
                        // called from inside the task.
                        runner = Thread.currentThread();
                        try {
                                delegate.run();
                        } finally {
                                // Disposal happens even when the task throws, so the worker never
                                // outlives a single run.
                                dispose();
                                runner = null;
                        }
                }

                @Override
                public void dispose() {
                        // When disposed from its own thread, a thread worker is shut down without interrupting it
                        if (runner == Thread.currentThread() && worker instanceof NewThreadWorker) {
                                NewThreadWorker w = (NewThreadWorker) worker;
                                if (!w.disposed) {
                                        w.disposed = true;
                                        w.executor.shutdown();
                                }
                        } else {
                                worker.dispose();
                        }
                }

                @Override
                public boolean isDisposed() {
                        return worker.isDisposed();
                }
        }

        /**
         * Wraps a periodic task so that disposal stops later runs and a failing run tears down its
         * worker.
         */
        public static final class DisposableRunnable implements Disposable, Runnable {

                public final Runnable delegate;

                public final Worker worker;

                public volatile boolean disposed;

                public DisposableRunnable(Runnable delegate, Worker worker) {
                        this.delegate = delegate;
                        this.worker = worker;
                }

                @Override
                public void run() {
                        // A run that starts after disposal does nothing.
                        if (disposed) {
                         return;
                        }
                        try {
                                delegate.run();
                        } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                // The worker is disposed before the error propagates, so no
                                // further periodic runs are scheduled.
                                worker.dispose();
                                throw ExceptionHelper.wrapOrThrow(ex);
                        }
                }

                @Override
                public void dispose() {
                        disposed = true;
                        worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                        return disposed;
                }
        }

        /**
         * The tolerance for a clock drift in nanoseconds where the periodic scheduler will rebase.
         * <p>
         * The associated system parameter, {@code rx2.scheduler.drift-tolerance}, expects its value in minutes.
         */
        public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15));


        /**
         * Creates a new {@link Worker} that executes the scheduled actions.
         * @return a Worker to schedule actions on
         */
        public abstract Worker createWorker();

        /**
         * Returns the current time in the specified time unit, based on {@link System#currentTimeMillis()}.
         * @param unit the time unit of the result
         * @return the current time
         */
        public long now(TimeUnit unit) {
                // The clock has millisecond resolution, so NANOSECONDS always yields a multiple of
                // 1,000,000.
                return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules a Runnable for execution without any time delay.
         * <p>
         * This method is equivalent to {@link #schedule(Runnable, long, TimeUnit)} with a delay of 0.
         * @param run Runnable to schedule. Non-null.
         * @return a Disposable to be able to unsubscribe the action (cancel it if not executed)
         * @see #schedule(Runnable, long, TimeUnit)
         */
        public Disposable schedule(Runnable run) {
                return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules a Runnable for execution on a new {@link Worker} after the given delay.
         * @param run the Runnable to schedule. Non-null.
         * @param delay the delay before the execution
         * @param unit the time unit of the delay
         * @return a Disposable to be able to unsubscribe the action (cancel it if not executed)
         */
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                // Every call creates a new worker; disposing the returned ScheduledRunnable
                // disposes that worker.
                final Worker w = createWorker();

                Objects.requireNonNull(run, "run is null");

                ScheduledRunnable sr = new ScheduledRunnable(run, w);

                w.scheduleTask(sr, delay, unit);

                return sr;
        }

        /**
         * Schedules a Runnable on a new {@link Worker} after the initial delay, then repeatedly on the
         * specified period.
         * @param run the Runnable to schedule
         * @param initialDelay the delay before the first execution
         * @param period the period at which the subsequent executions should happen
         * @param unit the time unit of the initialDelay and period
         * @return a Disposable to be able to unsubscribe the action (cancel it if not executed)
         */
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
                final Worker w = createWorker();

                DisposableRunnable decoratedRun = new DisposableRunnable(run, w);

                Disposable d = w.schedulePeriodically(decoratedRun, initialDelay, period, unit);
                // EmptyDisposable means the worker rejected the task, so the wrapper is not
                // returned.
                if (d == EmptyDisposable.INSTANCE) {
                        return d;
                }

                return decoratedRun;
        }
        /**
         * A Worker onto which Runnables can be scheduled for immediate, delayed or periodic execution.
         */
        public abstract static class Worker implements Disposable {
                /**
                 * Returns the current time in the specified time unit, based on {@link System#currentTimeMillis()}.
                 * @param unit the time unit of the result
                 * @return the current time
                 */
                public long now(TimeUnit unit) {
                        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                }
                /**
                 * Schedules a Runnable for execution without any time delay.
                 * <p>
                 * This method is equivalent to {@link #scheduleTask(Runnable, long, TimeUnit)} with a delay of 0.
                 * @param run Runnable to schedule. Non-null.
                 * @return a Disposable to be able to unsubscribe the action (cancel it if not executed)
                 * @see #scheduleTask(Runnable, long, TimeUnit)
                 */
                public Disposable schedule(Runnable run) {
                        return scheduleTask(run, 0L, TimeUnit.NANOSECONDS);
                }

                /**
                 * Schedules a Runnable for execution after the given delay.
                 * @param run the Runnable to schedule. Non-null.
                 * @param delay the delay before the execution
                 * @param unit the time unit of the delay
                 * @return a Disposable to be able to unsubscribe the action (cancel it if not executed)
                 */
                public abstract Disposable scheduleTask(Runnable run, long delay, TimeUnit unit);

                /**
                 * Schedules a Runnable for execution after the initial delay, then repeatedly on the
                 * specified period, rebasing the schedule when the clock drifts.
                 * @param run the Runnable to schedule. Non-null.
                 * @param initialDelay the delay before the first execution
                 * @param period the period at which the subsequent executions should happen
                 * @param unit the time unit of the initialDelay and period
                 * @return a Disposable to be able to unsubscribe the action (cancel it if not executed)
                 */
                public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
                        // The first task's Disposable is only known after scheduling, so it goes
                        // into first, which sd holds initially.
                        final SequentialDisposable first = new SequentialDisposable();

                        final SequentialDisposable sd = new SequentialDisposable(first);

                        final long periodInNanoseconds = unit.toNanos(period);
                        final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
                        // Start time is the current clock plus the initial delay, both in
                        // nanoseconds.
                        final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

                        Disposable d = scheduleTask(new PeriodicTask(firstStartInNanoseconds, run, firstNowNanoseconds,
                                        sd, periodInNanoseconds), initialDelay, unit);

                        if (d == EmptyDisposable.INSTANCE) {
                                return d;
                        }

                        // Each run of the task replaces what sd holds, so disposing sd cancels
                        // whichever run is pending.
                        first.replace(d);

                        return sd;
                }

                /**
                 * Reschedules itself after each run so that run n starts at startInNanoseconds
                 * plus n periods.
                 */
                public final class PeriodicTask implements Runnable {
                        public final Runnable delegate;

                        public final SequentialDisposable sequential;

                        public final long periodNanoseconds;

                        public long count;

                        public long lastNowNanoseconds;

                        public long startInNanoseconds;

                        public PeriodicTask(long firstStartInNanoseconds, Runnable delegate, long firstNowNanoseconds,
                                        SequentialDisposable sequential, long periodInNanoseconds) {
                                this.delegate = delegate;
                                this.sequential = sequential;
                                this.periodNanoseconds = periodInNanoseconds;
                                lastNowNanoseconds = firstNowNanoseconds;
                                startInNanoseconds = firstStartInNanoseconds;
                        }

                        @Override
                        public void run() {
                                // If the delegate throws, the task is not rescheduled.
                                delegate.run();

                                // Disposal during the run stops the repetition here.
                                if (sequential.isDisposed()) {
                                        return;
                                }

                                long nextTick;

                                TimeUnit unit = TimeUnit.NANOSECONDS;

                                // Drift tolerance defaults to 15 minutes, or 900,000,000,000 ns.
                                // The schedule is rebased when the clock went back by more than
                                // that, or forward by at least one period plus that.
                                long nowNanoseconds = now(unit);

                                // If the clock moved in a direction quite a bit, rebase the repetition period
                                if (driftToleranceNanos + nowNanoseconds < lastNowNanoseconds
                                                || nowNanoseconds >= lastNowNanoseconds + periodNanoseconds + driftToleranceNanos) {
                                        // With a period of 1 s, last 100 s and now 2000 s, the
                                        // next tick is 2001 s; if count becomes 5, the start
                                        // becomes 1996 s.
                                        nextTick = nowNanoseconds + periodNanoseconds;
                                        /**
                                         * Shift the start point back by the drift as if the whole thing
                                         * started count periods ago.
                                         */
                                        startInNanoseconds = nextTick - (periodNanoseconds * (++count));
                                } else {
                                        // Without drift, with a start of 10 s and a period of 2 s,
                                        // the third run is due at 16 s.
                                        nextTick = startInNanoseconds + (++count * periodNanoseconds);
                                }
                                lastNowNanoseconds = nowNanoseconds;

                                // The delay is measured from now, so time lost in the delegate is
                                // not added to the schedule.
                                long delay = nextTick - nowNanoseconds;
                                sequential.replace(scheduleTask(this, delay, unit));
                        }
                }
        }
}
