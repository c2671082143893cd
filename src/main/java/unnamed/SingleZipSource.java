/*
 * Subscribes to every source from an Iterable and emits the zipper's result over all their success
 * values, or the first error. It copies the sources into a growing array and reports a null
 * source, an Iterable exception or an empty Iterable as an immediate error. A single source skips
 * coordination; otherwise RxJava's SingleZipArray.ZipCoordinator collects the values.
 */
package unnamed;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleZipArray;

import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Waits until all SingleSources complete and combines their results into an object
 * via a function specified by the user.
 *
 * @param <T> the common base value type
 * @param <R> the result type
 */
public final class SingleZipSource<T, R> extends ApiSingle<R> {

    public final Iterable<? extends SubscribableSource<? extends T>> sources;

    public final Function<? super Object[], ? extends R> zipper;

    public SingleZipSource(Iterable<? extends SubscribableSource<? extends T>> sources,
                             Function<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(ResultObserver<? super R> observer) {
        EmptyDisposable disposable = EmptyDisposable.INSTANCE;

        // Starts with room for 8 and grows by a quarter when full: 8, 10, 12, 15.
        SubscribableSource<? extends T>[] a = new SubscribableSource[8];

        int n = 0;
        try {
            for (SubscribableSource<? extends T> element : sources) {

                if (element == null) {
                    NullPointerException e = new NullPointerException("One of the sources is null");
                    observer.onSubscribe(disposable);
                    observer.onError(e);
                    return;
                }

                if (n == a.length) {
                    a = Arrays.copyOf(a, n + (n >> 2));
                }
                a[n++] = element;
            }
        } catch (Throwable e) {
            // An exception from the Iterable is passed to SharedPreferencesHelper.onError and then
            // sent to the observer.
            SharedPreferencesHelper.onError(e);
            observer.onSubscribe(disposable);
            observer.onError(e);
            return;
        }

        if (n == 0) {
            NoSuchElementException e = new NoSuchElementException();
            observer.onSubscribe(disposable);
            observer.onError(e);
            return;
        }

        if (n == 1) {
            // One source needs no coordinator: ZipMapper wraps its value in a one-element array
            // for the zipper.
            a[0].subscribe(new SingleMap.MapSingleObserver(observer, new ZipMapper()));
            return;
        }

        SingleZipArray.ZipCoordinator parent = new SingleZipArray.ZipCoordinator<>(observer, n, zipper);

        // The observer gets the coordinator before any source is subscribed, so it can dispose
        // early; the loop stops once the coordinator is disposed.
        observer.onSubscribe(parent);

        for (int i = 0; i < n; i++) {
            if (parent.isDisposed()) {
                return;
            }

            a[i].subscribe(parent.observers[i]);
        }
    }

    public final class ZipMapper implements Function<T, R> {
        @Override
        public R apply(T t) throws Exception {
            final R r = zipper.apply(new Object[] { t });
            Objects.requireNonNull(r, "The zipper returned a null value");
            return r;
        }
    }
}
