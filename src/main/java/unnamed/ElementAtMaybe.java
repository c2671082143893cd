/*
 * Wraps a Flowable as a Single that picks one item by its position. subscribeActual subscribes an
 * ElementAtObserver to the source, which counts items, cancels the source at the wanted index and
 * reports that item, or settles on completion or error. fuseToFlowable offers the same selection
 * as a Flowable operator.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableElementAt;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

import org.reactivestreams.Subscription;
import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.SingleObserver;
import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Emits the item at a zero-based index as a Single. Both paths pass the supplied default, so a source
 * with too few items ends in that default, or in NoSuchElementException when it is null.
 */
public final class ElementAtMaybe<T> extends Single<T> implements FuseToFlowable<T> {

    /**
     * Compared against the running count; a negative value never matches, so the result then comes
     * from onComplete.
     */
    public final long index;

    public final Flowable<T> source;

    final T defaultValue;

    public ElementAtMaybe(Flowable<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public Flowable<T> fuseToFlowable() {
        // The same default with errorOnEmpty true matches the outcome of the unfused path.
        return new FlowableElementAt<T>(source, index, defaultValue, true);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index, defaultValue));
    }

    public static final class ElementAtObserver<T> implements FlowableSubscriber<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public Subscription upstream;

        /**
         * Items seen before the target, which equals the current item's position when onNext
         * compares it.
         */
        public long count;

        /**
         * Set once a terminal signal has gone downstream; later items are ignored and later errors
         * go to RxJavaPlugins.
         */
        public boolean done;

        public final T defaultValue;
        public final long index;

        public ElementAtObserver(SingleObserver<? super T> actual, long index, T defaultValue) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // Downstream gets this observer before any request, so it can dispose before items
                // flow.
                downstream.onSubscribe(this);

                // Requests without bound, since every item up to the index has to be counted.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Example: index 2 with items a, b, c: a and b raise count to 1 and 2, then c matches
            // and is emitted.
            if (c == index) {
                // done is set and the source cancelled before onSuccess, so signals arriving
                // afterwards are ignored.
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Marks the upstream cancelled even when already done, so isDisposed reports true
            // after completion.
            upstream = SubscriptionHelper.CANCELLED;
            if (!done) {
                done = true;
                T v = defaultValue;
                // Reached only when fewer than index + 1 items arrived.
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
