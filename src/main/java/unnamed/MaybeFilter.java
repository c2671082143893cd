/*
 * Filters the value of a Maybe: subscribeActual wraps the downstream observer in a
 * FilterMaybeObserver and subscribes that wrapper to the upstream source. A value that passes the
 * predicate is forwarded, a rejected value turns into completion, and a predicate that throws
 * turns into an error. Errors and completion from upstream pass straight through. Disposal and the
 * disposed check both go to the upstream Disposable stored in onSubscribe, so they rely on
 * onSubscribe having run first.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeObserver;

public final class MaybeFilter<T> extends MaybeWithUpstream<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public MaybeFilter(MaybeSource<T> source, ThrowingPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterMaybeObserver<T>(observer, predicate));
    }

    public static final class FilterMaybeObserver<T> implements MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public final ThrowingPredicate<? super T> predicate;

        public Disposable upstream;

        public FilterMaybeObserver(MaybeObserver<? super T> actual, ThrowingPredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable while upstream is still unset, so
            // downstream is handed this wrapper just once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other exception goes to onError, and the value is
                // dropped without being emitted.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            // A rejected value still ends the Maybe, through onComplete, so downstream always gets
            // exactly one terminal signal for each success.
            if (b) {
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            Disposable d = upstream;
            // upstream is swapped to DISPOSED before the old Disposable is disposed, so isDisposed
            // reports true from then on.
            this.upstream = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
