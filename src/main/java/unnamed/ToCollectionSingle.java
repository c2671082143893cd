/*
 * Collects every item of an ObservableSource into a collection and emits that collection once, as
 * a Single, when the source completes. The collection comes from a supplier at each subscription,
 * so every subscriber gets its own. fuseToObservable offers the same collecting as an Observable.
 * ToCollectionObserver adds items as they arrive, then hands the collection downstream on
 * completion or drops it on error.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableToList;

public final class ToCollectionSingle<T, U extends Collection<? super T>>
        extends Single<U> implements FuseToObservable<U> {

    public final ObservableSource<T> source;
    public final Callable<U> collectionSupplier;

    /**
     * batchCount becomes the initial capacity of the ArrayList created for each subscriber; it
     * does not limit how many items are kept.
     */
    public ToCollectionSingle(ObservableSource<T> source, int batchCount) {
        this.source = source;
        this.collectionSupplier = (Callable) Functions.createArrayList(batchCount);
    }

    public ToCollectionSingle(ObservableSource<T> source, Callable<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public Observable<U> fuseToObservable() {
        return new ObservableToList<>(source, collectionSupplier);
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> observer) {
        U collection;

        try {
            // A supplier that throws or returns null ends the subscription before the source is
            // subscribed: the observer receives an empty disposable, then the error. throwIfFatal
            // rethrows fatal errors instead.
            collection = Objects.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onError(ex);
            return;
        }

        source.subscribe(new ToCollectionObserver<>(observer, collection));
    }

    public static final class ToCollectionObserver<T, U extends Collection<? super T>>
            implements Observer<T>, Disposable {
        public final SingleObserver<? super U> downstream;

        public Disposable upstream;

        public U collection;

        public ToCollectionObserver(SingleObserver<? super U> actual, U collection) {
            this.downstream = actual;
            this.collection = collection;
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
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream, disposing it and reporting the violation, so
            // downstream receives onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // The collection is dropped on error, so items gathered so far are released and only
            // the error reaches downstream.
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            U c = collection;
            // The reference is cleared before onSuccess, so this observer keeps no link to the
            // collection handed downstream. Example: items 1, 2, 3 then completion give a list of
            // 1, 2, 3.
            collection = null;
            downstream.onSuccess(c);
        }
    }
}
