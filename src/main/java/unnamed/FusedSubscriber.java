/*
 * Base class for Flowable subscribers that pass an upstream stream, possibly transformed, to a
 * downstream Subscriber while acting as that subscriber's Subscription and queue. onSubscribe
 * stores the upstream subscription and, when it is also a SubscriberChannel, keeps it as the queue
 * for fusion. cancel, request, clear and isEmpty delegate to these two. A done flag makes
 * onComplete and onError terminal only once.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.FlowableSubscriber;

public abstract class FusedSubscriber<T, R> implements FlowableSubscriber<T>, SubscriberChannel<R> {
    public Subscription subscription;
    public SubscriberChannel<T> queue;
    public boolean done;
    public int sourceMode;
    public final Subscriber<? super R> downstream;

    public FusedSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * Cancels the upstream before it signals the error, so no further items arrive. Fatal
     * throwables are rethrown instead.
     */
    public final void failAndCancel(Throwable th) {
        Exceptions.throwIfFatal(th);
        subscription.cancel();
        onError(th);
    }

    /**
     * Asks the upstream queue for the requested fusion mode, unless flag 4 is set in mode or there
     * is no queue; both of those cases return 0. A nonzero answer is also stored in sourceMode.
     */
    public final int transformFusion(int mode) {
        FuseableSource<T> queue = this.queue;
        if (queue != null && (mode & 4) == 0) {
            int requestedMode = queue.requestFusion(mode);
            if (requestedMode != 0) {
                sourceMode = requestedMode;
            }
            return requestedMode;
        }
        return 0;
    }

    @Override
    public void cancel() {
        subscription.cancel();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Only the consuming side of the queue contract is supported, and offer always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        if (done) {
            RxJavaPlugins.onError(th);
            return;
        }
        done = true;
        downstream.onError(th);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            if (subscription instanceof SubscriberChannel) {
                queue = (SubscriberChannel) subscription;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        subscription.request(n);
    }
}
