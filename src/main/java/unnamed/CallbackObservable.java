/*
 * A Flowable whose toCompletable runs the subscribeActual overload synchronously with a
 * DisposableHolder and returns the Disposable that holder captured.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

public abstract class CallbackObservable<T> extends Flowable<T> {

    public final Disposable toCompletable() {
        DisposableHolder ds = new DisposableHolder();
        subscribeActual(ds);
        return ds.disposable;
    }

    public abstract void subscribeActual(Consumer<? super Disposable> call);
}
