/*
 * Observable for a known single value that is mapped to an ObservableSource on each subscription.
 * If the mapped source is a Callable, its result is taken directly: null completes the observer,
 * and any other value is emitted through a ScalarDisposable. Any other source is subscribed with
 * the observer directly, so its events pass through unchanged.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Observable;

public final class ScalarXMapObservable<T, R> extends Observable<R> {
    public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;
    public final T value;

    public ScalarXMapObservable(T value, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        ObservableSource<? extends R> flowableSource;
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        try {
            T t = this.value;
            // The mapper runs per subscription, not at construction, so each subscriber may get a
            // different source.
            Object apply = this.mapper.apply(t);
            Objects.requireNonNull(apply, "The mapper returned a null ObservableSource");
            flowableSource = (ObservableSource) apply;
        } catch (Throwable th) {
            // The observer must receive onSubscribe before any terminal event, so a failing mapper
            // is reported through an already-disposed empty disposable followed by onError.
            observer.onSubscribe(emptyDisposable);
            observer.onError(th);
            return;
        }
        // Callable sources are short-circuited: the value is read synchronously without
        // subscribing to them.
        if (flowableSource instanceof Callable) {
            Object call;
            try {
                call = ((Callable) flowableSource).call();
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                observer.onSubscribe(emptyDisposable);
                observer.onError(th2);
                return;
            }
            // A null result from the Callable means the source has no item, so the observer gets
            // an immediate onComplete.
            if (call == null) {
                observer.onSubscribe(emptyDisposable);
                observer.onComplete();
                return;
            }
            // ScalarDisposable emits the single value and then completes, and only does so when
            // the observer has not disposed it in onSubscribe.
            ObservableScalarXMap.ScalarDisposable scalarDisposable = new ObservableScalarXMap.ScalarDisposable(observer, call);
            observer.onSubscribe(scalarDisposable);
            scalarDisposable.run();
        } else {
            flowableSource.subscribe(observer);
        }
    }
}
