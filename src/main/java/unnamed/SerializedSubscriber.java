/*
 * Flowable subscriber wrapper that turns possibly concurrent upstream calls into one-at-a-time
 * delivery to downstream. The first thread to signal sets emitting under the lock and delivers
 * outside it; threads arriving meanwhile append to a chunked queue that the emitting thread drains
 * after its onNext until none is left. The volatile done flag is checked before the lock for a
 * quick exit and again inside it. It also serves as the downstream's Subscription, passing request
 * and cancel straight upstream.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.FlowableSubscriber;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    public final Subscriber<? super T> downstream;

    /**
     * Slots per queue chunk; drainLoop reads the link to the next chunk from the slot at this
     * index.
     */
    static final int QUEUE_LINK_SIZE = 4;

    public Subscription upstream;

    public boolean emitting;
    public ChunkedBuffer<Object> queue;

    /**
     * Set once a terminal signal is accepted; volatile so the unlocked checks see it.
     */
    public volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // A second subscription is rejected by SubscriptionHelper.validate and not forwarded.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            // Downstream gets this wrapper, so its requests and cancels pass through request and
            // cancel here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        if (t == null) {
            // A null item cancels upstream and becomes an error, following RxJava 2's rule against
            // null values.
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread to deliver in
            // order.
            if (emitting) {
                ChunkedBuffer<Object> q = queue;
                if (q == null) {
                    q = new ChunkedBuffer<Object>(QUEUE_LINK_SIZE);
                    queue = q;
                }
                q.add(t);
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock so other threads can queue meanwhile; drainLoop then delivers
        // what they queued.
        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // Errors after termination go to the global RxJava error handler, never downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                // While another thread emits, the error is left in the queue for that thread's
                // drain loop.
                if (emitting) {
                    done = true;
                    ChunkedBuffer<Object> q = queue;
                    if (q == null) {
                        q = new ChunkedBuffer<Object>(QUEUE_LINK_SIZE);
                        queue = q;
                    }

                    // The error replaces the first queued slot so it is delivered next.
                    Object err = NotificationLite.error(t);
                    q.head[0] = err;
                    return;
                }
                done = true;
                // Both flags are set before delivering so no other thread starts emitting while
                // downstream.onError runs.
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Completion arriving during emission is queued behind the pending items.
            if (emitting) {
                ChunkedBuffer<Object> q = queue;
                if (q == null) {
                    q = new ChunkedBuffer<Object>(QUEUE_LINK_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void request(long n) {
      upstream.request(n);
    }

    @Override
    public void cancel() {
      upstream.cancel();
    }

    // Delivers notifications queued by other threads while this one was emitting.
    void drainLoop() {

        for (;;) {
            ChunkedBuffer<Object> q;
            synchronized (this) {
                // The whole queue is taken under the lock and replaced with null, so new arrivals
                // start a new queue while this batch is delivered unlocked.
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            Object[] chunk = q.head;
            while (chunk != null) {
                for (int i = 0; i < QUEUE_LINK_SIZE; i++) {
                    Object o = chunk[i];
                    // A null slot marks the end of the filled part of the last chunk.
                    if (o == null) {
                        break;
                    }
                    // Terminal notifications return without clearing emitting, so nothing further
                    // is delivered after them.
                    if (o == NotificationLite.COMPLETE) {
                        downstream.onComplete();
                        return;
                    }
                    if (NotificationLite.isError(o)) {
                        downstream.onError(NotificationLite.getError(o));
                        return;
                    }
                    if (NotificationLite.isSubscription(o)) {
                        downstream.onSubscribe(null);
                    } else {
                        downstream.onNext((T) o);
                    }
                }
                // Follows the link held in the extra slot; null ends the batch and the outer loop
                // then checks for a newer queue.
                chunk = (Object[]) chunk[QUEUE_LINK_SIZE];
            }
        }
    }
}
