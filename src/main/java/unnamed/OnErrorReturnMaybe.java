/*
 * Maybe operator that turns an upstream error into a success value. OnErrorReturnObserver sits
 * between the source and the downstream: success and completion pass through unchanged, while an
 * error is replaced by onSuccess with valueSupplier's result. The observer is itself handed
 * downstream as the Disposable and forwards dispose and isDisposed to the upstream.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.MaybeObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.MaybeSource;

/**
 * Emits the value returned by a function when the source fails.
 *
 * @param <T> the value type
 */
public final class OnErrorReturnMaybe<T> extends MaybeWithUpstream<T, T> {

    public final Function<? super Throwable, ? extends T> valueSupplier;

    public OnErrorReturnMaybe(MaybeSource<T> source,
                              Function<? super Throwable, ? extends T> valueSupplier) {
        super(source);
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // Each subscription gets its own observer, so no state is shared between subscribers.
        source.subscribe(new OnErrorReturnObserver<T>(observer, valueSupplier));
    }

    public static final class OnErrorReturnObserver<T> implements MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public final Function<? super Throwable, ? extends T> valueSupplier;

        public Disposable upstream;

        public OnErrorReturnObserver(MaybeObserver<? super T> actual,
                              Function<? super Throwable, ? extends T> valueSupplier) {
            this.downstream = actual;
            this.valueSupplier = valueSupplier;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe: it disposes the new Disposable and reports a
            // protocol violation, keeping the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            T v;
            try {
                v = valueSupplier.apply(e);
                // Turning a null result into a NullPointerException sends it down the same failure
                // path as a throwing supplier. The downstream then gets a CompositeException
                // holding the original error first and the supplier's failure second.
                Objects.requireNonNull(v, "The valueSupplier returned a null value");
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown here instead of being
                // delivered downstream.
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            downstream.onSuccess(v);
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
            downstream.onComplete();
        }
    }
}
