package unnamed;

public abstract class CallbackObservable<T> extends Flowable2<T> {

    /**
     * Subscribes synchronously with a holder and returns the disposable the holder captured.
     */
    public final Disposable toCompletable() {
        DisposableHolder ds = new DisposableHolder();
        subscribeActual(ds);
        return ds.disposable;
    }

    public abstract void subscribeActual(Consumer<? super Disposable> call);
}
