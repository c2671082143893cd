package unnamed;

import io.reactivex.internal.operators.observable.ObservableScalarXMap;

/**
 * Source that emits one fixed value. call() lets callers read that value without subscribing.
 */
public final class JustObservable<T> extends BaseObservable<T> implements NullableCallable<T> {
    public final T value;

    public JustObservable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // onSubscribe must reach the observer before run() emits the value and completes.
        ObservableScalarXMap.ScalarDisposable<T> disposable = new ObservableScalarXMap.ScalarDisposable<>(observer, value);
        observer.onSubscribe(disposable);
        disposable.run();
    }
}
