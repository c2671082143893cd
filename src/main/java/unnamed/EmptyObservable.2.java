package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Shared source that completes at once with no items. call always returns null.
 */
public final class EmptyObservable extends Observable<Object> implements NullableCallable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    @Override
    public Object call() {
        return null;
    }
}
