/*
 * Maybe that emits the source item at a zero-based index. ElementAtObserver counts items, passes
 * the one at the index to onSuccess and disposes the source, or completes empty if the source ends
 * first. A done flag drops later signals.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.Observer;
import io.reactivex.MaybeObserver;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class ElementAtSingle<T> extends Maybe<T> implements FuseToObservable<T> {
    public final ObservableSource<T> source;
    public final long index;

    public ElementAtSingle(ObservableSource<T> s, long i) {
        source = s;
        index = i;
    }

    @Override
    public Observable<T> fuseToObservable() {
        return new ElementAtOrDefault<>(source, index, null, false);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> t) {
        ElementAtObserver<T> elementAtObserver = new ElementAtObserver<>(t, index);
        source.subscribe(elementAtObserver);
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        public final long limit;

        public Disposable upstream;

        /**
         * Number of items skipped so far; never exceeds limit.
         */
        public long consumed;

        public boolean done;

        public ElementAtObserver(MaybeObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.limit = index;
        }

        @Override
        public void dispose() {
            // Valid only after onSubscribe has set upstream.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable s) {
            // A second subscription is rejected by validate, keeping the first upstream.
            if (DisposableHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = consumed;
            // With index 2, items a and b raise consumed to 1 and 2, and c meets the limit and
            // succeeds.
            if (c == limit) {
                done = true;
                // Disposed before onSuccess, so the source is told to stop once the item is taken.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }

            consumed = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            // An error after success or completion cannot reach the downstream, so it goes to
            // RxJavaPlugins.onError.
            if (done) {
                RxJavaPlugins.onError(t);
            } else {
                done = true;

                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;

                downstream.onComplete();
            }
        }
    }


}
