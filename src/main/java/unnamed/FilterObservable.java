/*
 * Passes upstream items to the downstream observer while each one passes the predicate, and ends
 * the stream at the first item that fails it: the upstream is disposed and the downstream
 * completes. FilterObserver does this work for each subscription and keeps a done flag, so no
 * signal reaches the downstream after a terminal one. A predicate that throws disposes the
 * upstream and becomes an onError.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.ObservableSource;

public final class FilterObservable<T> extends UpstreamOperator<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public FilterObservable(ObservableSource<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        public boolean done;
        public final Observer<? super T> downstream;
        public final ThrowingPredicate<? super T> predicate;

        public FilterObserver(Observer<? super T> downstream, ThrowingPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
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
        public void onError(Throwable e) {
            // The downstream is already terminated, so a late error goes to the global RxJava
            // error handler instead.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            boolean passed;
            try {
                passed = predicate.test(value);
            } catch (Throwable e) {
                // Fatal throwables are rethrown. Other throwables dispose the upstream first, so
                // no more items arrive, and are then signalled as an error.
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }
            // The first rejected item ends the stream. With the predicate x < 3 and items 1, 2, 5,
            // 1, the downstream gets 1 and 2 and then onComplete, and never sees 5 or the last 1.
            if (!passed) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
                return;
            }
            downstream.onNext(value);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate accepts only the first Disposable, so a second onSubscribe never replaces
            // upstream or subscribes the downstream again.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                downstream.onSubscribe(this);
            }
        }
    }
}
