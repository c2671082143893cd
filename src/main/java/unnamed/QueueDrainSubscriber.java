package unnamed;

/**
 * The counter works as a work-in-progress count. Only the thread that raises it from zero emits or
 * drains.
 */
public abstract class QueueDrainSubscriber extends RequestCounter implements Observer {
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;
    public final Observer downstream;
    public final DrainQueue queue;

    public QueueDrainSubscriber(Observer downstream, DrainQueue queue) {
        this.downstream = downstream;
        this.queue = queue;
    }


    /**
     * Does nothing by default. Subclasses decide how an item reaches the observer.
     */
    public void postItem(Observer observer, Object item) {
    }


    /**
     * True only for the caller that moved the counter off zero. That caller must then drain.
     */
    public final boolean enterWip() {
        return counter.getAndIncrement() == 0;
    }

    public final boolean tryAcquire() {
        // The plain read skips the compare-and-set while another thread is already emitting.
        return counter.get() == 0 && counter.compareAndSet(0, 1);
    }

    public final void emit(Object value, boolean delayError, Disposable upstream) {
        Observer downstream = this.downstream;
        DrainQueue queue = this.queue;
        // Fast path: as sole emitter, the item goes straight downstream without being queued.
        if (counter.get() == 0 && counter.compareAndSet(0, 1)) {
            postItem(downstream, value);
            // A non-zero result means other threads queued items meanwhile, so drain them.
            if (addWip(-1) == 0) {
                return;
            }
        } else {
            // Busy path: the item is queued and only the thread that lifted the counter from zero
            // drains.
            queue.offer(value);
            if (!enterWip()) {
                return;
            }
        }
        Factories.drainLoop(queue, downstream, delayError, upstream, this);
    }

    public final void emitIfEmpty(Object value, boolean delayError, Disposable upstream) {
        Observer downstream = this.downstream;
        DrainQueue queue = this.queue;
        if (counter.get() == 0 && counter.compareAndSet(0, 1)) {
            // The direct hand-off is allowed only with an empty queue, so earlier queued items are
            // never overtaken.
            if (queue.isEmpty()) {
                postItem(downstream, value);
                if (addWip(-1) == 0) {
                    return;
                }
            } else {
                queue.offer(value);
            }
        } else {
            queue.offer(value);
            if (!enterWip()) {
                return;
            }
        }
        Factories.drainLoop(queue, downstream, delayError, upstream, this);
    }

    public final int addWip(int n) {
        return counter.addAndGet(n);
    }
}
