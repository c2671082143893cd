package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Shared stream that emits no item.
 */
public final class EmptyObservable extends Observable2<Object> implements NullableCallable<Object> {
    public static final EmptyObservable INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(SingleObserver<? super Object> observer) {
        // onSubscribe comes first and is followed straight away by completion.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    /**
     * Null marks that there is no value.
     */
    @Override
    public Object call() {
        return null;
    }
}
