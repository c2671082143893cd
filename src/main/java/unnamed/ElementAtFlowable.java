/*
 * Turns a Flowable into a Maybe that emits only the element at a zero-based index. The subscriber
 * counts items, succeeds with the matching one and cancels upstream, or completes empty if the
 * source ends first. An error reaches downstream at most once, and an error arriving after a
 * terminal event goes to RxJavaPlugins. fuseToFlowable hands the same source and index to the
 * library's FlowableElementAt, with no default item and no error for a missing element.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableElementAt;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;
import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.MaybeObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Maybe;
import io.reactivex.Flowable;

public final class ElementAtFlowable<T> extends Maybe<T> implements FuseToFlowable<T> {
    public final Flowable<T> source;
    public final long index;

    @Override
    public Flowable<T> fuseToFlowable() {
        return new FlowableElementAt<>(this.source, this.index, null, false);
    }

    public ElementAtFlowable(Flowable<T> flowable, long j) {
        this.source = flowable;
        this.index = j;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new ElementSubscriber<>(observer, this.index));
    }

    /**
     * Bridges the upstream Subscription to the downstream MaybeObserver and is also the Disposable
     * handed to it.
     */
    public static final class ElementSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        public Subscription upstream;
        public long count;
        /**
         * Set on the first terminal path so that later items are ignored and later errors go to
         * RxJavaPlugins.
         */
        public boolean done;
        public final MaybeObserver<? super T> downstream;
        public final long target;

        @Override
        public void dispose() {
            // Marking the upstream as CANCELLED is what isDisposed checks.
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onComplete() {
            // If the target index was never reached, the Maybe completes with no value; e.g. index
            // 5 on a three-item source.
            this.upstream = SubscriptionHelper.CANCELLED;
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable th) {
            if (this.done) {
                // An error after success or completion can no longer reach downstream, so it goes
                // to the global handler.
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                long j = this.count;
                // count starts at 0, so target 2 succeeds on the third item; the items before it
                // only raise the count.
                if (j == this.target) {
                    this.done = true;
                    this.upstream.cancel();
                    this.upstream = SubscriptionHelper.CANCELLED;
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = j + 1;
            }
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Requests without limit, because items are counted and dropped until the target
                // arrives.
                subscription.request(Long.MAX_VALUE);
            }
        }

        public ElementSubscriber(MaybeObserver<? super T> observer, long j) {
            this.downstream = observer;
            this.target = j;
        }
    }
}
