package unnamed;

import com.google.common.base.Preconditions;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs submitted tasks one at a time, in submission order, on a delegate executor.
 */
public final class SerialExecutor implements Executor, Runnable {

    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());

    public static final AtomicHelper atomicHelper;

    static {
        AtomicHelper helper;
        try {
            // The updater finds the field by its name "runState", so renaming that field makes this throw
            // and falls back to the synchronized helper.
            helper = new FieldUpdaterAtomicHelper(AtomicIntegerFieldUpdater.newUpdater(SerialExecutor.class, "runState"));
        } catch (Throwable error) {
            logger.log(Level.SEVERE, "FieldUpdaterAtomicHelper failed", error);
            // This fallback keeps the same compare-and-set rules by locking on the executor
            // instance.
            helper = new SynchronizedAtomicHelper();
        }
        atomicHelper = helper;
    }

    /**
     * Creates a new instance that runs tasks in order using executor.
     *
     * @param e An executor
     */
    public SerialExecutor(final Executor e) {
        Preconditions.checkNotNull(e, "'executor' must not be null.");
        executor = e;
    }

    /**
     * The background executor.
     */
    public final Executor executor;

    /**
     * The queue of tasks to run.
     */
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /**
     * The state of the worker: 0 while idle, -1 while the worker is scheduled or running. This field should be
     * accessed and changed using the atomicHelper to compare and set the value; it is looked up by name.
     */
    private volatile int runState = 0;

    /**
     * Adds a new task to run and triggers its execution if necessary.
     *
     * @param task A task to run.
     */
    @Override
    public void execute(final Runnable task) {

        Preconditions.checkNotNull(task, "'r' must not be null.");

        // The task is queued before scheduling so that a worker already draining the queue can
        // pick it up.
        tasks.add(task);

        schedule(task);
    }

    /**
     * Starts the worker in the background.
     */
    public final void schedule(final Runnable remove) {

        // Only the caller that moves the state from 0 to -1 submits the worker, so at most one
        // worker drains the queue at a time.
        if (atomicHelper.compareAndSetRunState(this, 0, -1)) {

            try {
                executor.execute(this);

            } catch (final Throwable error) {

                // Undo the enqueue so a task whose scheduling was rejected never runs later; run()
                // passes null because the queued tasks belong to other callers.
                if (remove != null) {
                    tasks.remove(remove);
                }
                // Back to idle so a later execute can try to schedule again.
                atomicHelper.setRunState(this, 0);

                throw error;
            }
        }
    }

    /**
     * Runs queued tasks until the queue is empty, then schedules itself again if tasks were added meanwhile.
     */
    @Override
    public void run() {
        try {
            for (; ; ) {
                Runnable task = tasks.poll();
                if (task == null) break;
                try {
                    task.run();
                } catch (final RuntimeException error) {
                    // Log and continue with the remaining tasks.
                    logger.log(Level.SEVERE, "Exception while executing runnable " + task, error);
                }
            }
        } finally {

            // Reset in finally so an Error thrown by a task cannot leave the state stuck at -1
            // with no worker running.
            atomicHelper.setRunState(this, 0);
        }
        // Tasks may have been added after the loop ended.
        if (!tasks.isEmpty()) {
            // A submitter whose compareAndSet failed while the state was still -1 relies on this
            // check, because nobody else would start a worker for its task.
            schedule(null);
        }
    }

    public abstract static class AtomicHelper {

        public abstract boolean compareAndSetRunState(SerialExecutor executor, int expected, int newValue);

        public abstract void setRunState(SerialExecutor executor, int newValue);
    }

    public static final class FieldUpdaterAtomicHelper extends AtomicHelper {

        public final AtomicIntegerFieldUpdater<SerialExecutor> updater;

        public FieldUpdaterAtomicHelper(AtomicIntegerFieldUpdater<SerialExecutor> updater) {
            this.updater = updater;
        }

        @Override
        public boolean compareAndSetRunState(final SerialExecutor executor, final int expected, final int newValue) {
            return updater.compareAndSet(executor, expected, newValue);
        }

        @Override
        public void setRunState(final SerialExecutor executor, final int newValue) {
            updater.set(executor, newValue);
        }
    }

    /**
     * Guards runState with the instance monitor; only used when the field updater could not be created.
     */
    public static final class SynchronizedAtomicHelper extends AtomicHelper {

        @Override
        public boolean compareAndSetRunState(final SerialExecutor executor, final int expected, final int newValue) {
            synchronized (executor) {
                if (executor.runState == expected) {
                    executor.runState = newValue;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setRunState(final SerialExecutor executor, final int newValue) {
            synchronized (executor) {
                executor.runState = newValue;
            }
        }
    }
}
