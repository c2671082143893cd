/*
 * Observable that emits one fixed value and then completes. Through ScalarCallable, call hands out
 * that value directly.
 */
package unnamed;

import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.Observable;

public final class JustObservable<T> extends Observable<T> implements ScalarCallable<T> {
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
        ObservableScalarXMap.ScalarDisposable<T> disposable = new ObservableScalarXMap.ScalarDisposable<>(observer, value);
        // onSubscribe comes before run, so the observer can dispose before the value is emitted.
        observer.onSubscribe(disposable);
        disposable.run();
    }
}
