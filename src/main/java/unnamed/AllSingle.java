/*
 * Subscribing wraps the SingleObserver in an AllObserver and attaches it to the source. The
 * source's elements, completion and errors then flow through onNext, onComplete and onError, and
 * these turn them into one Boolean success or one error. The done flag is the only state they
 * share. It stops a second result once the answer is known, whether from a failing element, an
 * empty or all-passing completion, or an error. The observer is also the Disposable handed
 * downstream, so disposing the Single disposes the upstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Single;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableAll;
import io.reactivex.functions.Predicate;

/**
 * Emits true only if every upstream element passes the predicate, and false at the first element
 * that fails. fuseToObservable returns the same check as an ObservableAll stream.
 */
public final class AllSingle<T> extends Single<Boolean>
        implements FuseToObservable<Boolean> {

    /**
     * Subscribed to once for each subscriber of this Single.
     */
    public final ObservableSource<T> source;

    public final Predicate<? super T> predicate;

    public AllSingle(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Observable<Boolean> fuseToObservable() {
        return new ObservableAll<>(source, predicate);
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        // Each subscriber gets its own AllObserver, so no two subscriptions share a done flag or
        // an upstream.
        source.subscribe(new AllObserver<>(observer, predicate));
    }

    /**
     * Bridges the source's Observer protocol to the one-shot SingleObserver.
     */
    public static final class AllObserver<T> implements Observer<T>, Disposable {
        public final SingleObserver<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        /**
         * Set in onSubscribe; dispose and isDisposed dereference it, so they assume onSubscribe
         * ran first.
         */
        public Disposable upstream;

        /**
         * Turns true once a result or error has gone downstream; later signals are ignored or
         * rerouted.
         */
        public boolean done;

        public AllObserver(SingleObserver<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription: the new disposable is disposed and the first
            // one kept.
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

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other exception cancels the source and ends the
                // Single with that error.
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            // the first element failing the predicate decides the result
            if (!b) {
                // done is set before disposing, so a late onComplete is ignored and a late onError
                // goes only to RxJavaPlugins.
                done = true;
                upstream.dispose();
                downstream.onSuccess(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            // A second error, e.g. one the source raises after a false result already went out,
            // reaches the global handler instead of the downstream.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // Completion with no failing element gives true, so an empty source also yields true.
            downstream.onSuccess(true);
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
