/*
 * A shared Maybe that completes at once without a value; as a ScalarCallable, call returning null
 * tells RxJava it is empty.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.MaybeObserver;
import io.reactivex.Maybe;

public final class EmptyMaybe extends Maybe<Object> implements ScalarCallable<Object> {
    public static final EmptyMaybe INSTANCE = new EmptyMaybe();

    @Override
    public void subscribeActual(MaybeObserver<? super Object> observer) {
        // The observer must get onSubscribe before any other signal.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    @Override
    public Object call() {
        return null;
    }
}
