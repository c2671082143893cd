/*
 * Single operator that applies a mapper to the upstream success value; errors and the upstream
 * Disposable are passed to the downstream unchanged.
 */
package unnamed;

import io.reactivex.SingleObserver;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Objects;

public final class SingleMap<T, R> extends Single<R> {

    public final Function<? super T, ? extends R> mapper;
    public final SubscribableSource<? extends T> source;

    public static final class MapSingleObserver<T, R> implements SingleObserver<T> {

        public final SingleObserver<? super R> downstream;

        public final Function<? super T, ? extends R> mapper;

        public MapSingleObserver(SingleObserver<? super R> t, Function<? super T, ? extends R> mapper) {
            this.downstream = t;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream Disposable is handed straight down, so disposing downstream cancels the
            // upstream directly.
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            Object v;
            try {
                // A mapper that returns null is treated as a failure and reaches the downstream as
                // an NullPointerException with this message.
                v = this.mapper.apply(value);
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                // Fatal errors such as virtual machine errors are rethrown instead of being turned
                // into onError.
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }
            this.downstream.onSuccess((R) v);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }

    public SingleMap(SubscribableSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        this.source.subscribe(new MapSingleObserver(observer, this.mapper));
    }
}
