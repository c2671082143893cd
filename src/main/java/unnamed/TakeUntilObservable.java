/*
 * An Observable operator that relays upstream elements until one satisfies the predicate, then
 * completes. TakeUntilObserver forwards each element before testing it, so the matching element is
 * included. A match sets done, disposes the upstream and completes the downstream; a throwing
 * predicate disposes the upstream and sends the error downstream. The done flag lets one terminal
 * signal through, and later errors go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;

public final class TakeUntilObservable<T> extends UpstreamOperator<T, T> {

    public final ThrowingPredicate<? super T> predicate;

    public TakeUntilObservable(ObservableSource<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscriber gets its own observer, so no two subscriptions share a done flag or an
        // upstream.
        source.subscribe(new TakeUntilObserver<>(observer, predicate));
    }

    public static final class TakeUntilObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final ThrowingPredicate<? super T> predicate;

        /**
         * Set in onSubscribe; dispose and isDisposed assume that has happened.
         */
        public Disposable upstream;

        public boolean done;

        public TakeUntilObserver(Observer<? super T> actual, ThrowingPredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second disposable is disposed and ignored.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Sent before the test; e.g. with x > 2 over 1, 3, 5 the downstream gets 1 and 3, then
            // completion.
            downstream.onNext(t);

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown; otherwise the element already sent stays delivered
                // and the stream ends with the error.
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            // the element matching the predicate is emitted, then the stream completes
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!done) {
                done = true;
                downstream.onError(t);
                return;
            }
            // An error after termination goes only to RxJavaPlugins.
            RxJavaPlugins.onError(t);
        }

        @Override
        public void onComplete() {
            // Upstream completion after a match is dropped, because completion was already sent.
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
