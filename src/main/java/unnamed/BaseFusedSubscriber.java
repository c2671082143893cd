/*
 * Base for Flowable operators that sit between an upstream and a downstream Subscriber and can
 * take part in queue fusion. onSubscribe stores the subscription and also keeps it as a
 * SubscriberChannel when it is one. It then passes this object downstream, so request, cancel,
 * clear and isEmpty forward upstream. Subclasses call establishFusion to agree a mode with the
 * upstream queue, and fail to turn a thrown exception into cancellation plus onError; done keeps
 * terminal signals from repeating.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscriber;

public abstract class BaseFusedSubscriber<T, R> implements FlowableSubscriber<T>, SubscriberChannel<R> {
    public final Subscriber<? super R> downstream;

    public Subscription upstream;

    /**
     * Non-null only when the upstream subscription is itself a SubscriberChannel; clear and
     * isEmpty assume it was set.
     */
    public SubscriberChannel<T> queueSubscription;

    public boolean done;

    /**
     * Mode granted in establishFusion; it stays 0 when no fusion was agreed.
     */
    public int sourceMode;

    public BaseFusedSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        onError(t);
    }

    public final int establishFusion(int mode) {
        // Returns the upstream's granted mode, or 0 when there is no channel or bit 4 is set; only
        // a nonzero grant is stored.
        SubscriberChannel<T> qs = queueSubscription;
        // no fusion when bit 4 of the requested mode is set
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void clear() {
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    /**
     * Downstream consumers only drain this channel, so offer always throws.
     */
    @Override
    public final boolean offer(R value) {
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
    public void onError(Throwable t) {
        // An error after a terminal signal goes only to RxJavaPlugins.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // A second subscription is cancelled and the first one kept.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            if (s instanceof SubscriberChannel) {
                queueSubscription = (SubscriberChannel<T>) s;
            }
            // Downstream receives this object, not the raw subscription, so its requests and
            // cancellation pass through the overrides below.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
