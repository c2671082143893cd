/*
 * Base for RxJava observers that serialise delivery through a work counter inherited from
 * RequestCounter and a queue. A caller that moves the counter from 0 to 1 delivers directly; other
 * callers enqueue and increment it. QueueDrainHelper.drainLoop then delivers queued items through
 * accept for as long as work remains. The drain loop reads the cancelled, done and error fields
 * through the ObservableQueueDrain methods; subclasses set them and override accept, which does
 * nothing here.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.util.QueueDrainHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.util.ObservableQueueDrain;

public abstract class QueueDrainSubscriber extends RequestCounter implements Observer, ObservableQueueDrain {
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;
    public final Observer downstream;
    public final SimplePlainQueue queue;

    public QueueDrainSubscriber(Observer downstream, SimplePlainQueue queue) {
        this.downstream = downstream;
        this.queue = queue;
    }


    public void accept(Observer observer, Object item) {
    }


    /**
     * Every call adds one unit of work, and it returns true only for the caller that found the
     * counter at 0, which then owns the draining.
     */
    public final boolean enter() {
        return counter.getAndIncrement() == 0;
    }

    public final boolean tryAcquire() {
        // Reading 0 first avoids a compare-and-set that would fail anyway.
        return counter.get() == 0 && counter.compareAndSet(0, 1);
    }

    public final void emit(Object value, boolean delayError, Disposable upstream) {
        Observer downstream = this.downstream;
        SimplePlainQueue queue = this.queue;
        // Fast path for when no one is draining: the value goes straight to accept. A nonzero
        // result from leave(-1) means other callers added work in the meantime, so this thread
        // goes on to drain the queue.
        if (counter.get() == 0 && counter.compareAndSet(0, 1)) {
            accept(downstream, value);
            if (leave(-1) == 0) {
                return;
            }
        } else {
            queue.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(queue, downstream, delayError, upstream, this);
    }

    /**
     * Like emit, but after winning the counter it delivers directly only when the queue is empty;
     * otherwise it enqueues the value behind the earlier ones to keep their order, then drains.
     */
    public final void emitIfEmpty(Object value, boolean delayError, Disposable upstream) {
        Observer downstream = this.downstream;
        SimplePlainQueue queue = this.queue;
        if (counter.get() == 0 && counter.compareAndSet(0, 1)) {
            if (queue.isEmpty()) {
                accept(downstream, value);
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                queue.offer(value);
            }
        } else {
            queue.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(queue, downstream, delayError, upstream, this);
    }

    public final boolean cancelled() {
        return cancelled;
    }

    public final boolean done() {
        return done;
    }

    public final Throwable error() {
        return error;
    }

    /**
     * Returns the counter after adding n; the drain loop passes negative amounts for the work it
     * has handled, and 0 means no work is left.
     */
    public final int leave(int n) {
        return counter.addAndGet(n);
    }
}
