/*
 * RxJava observer base that holds its upstream Disposable in an atomic reference, so it can be
 * disposed from any thread. Subclasses supply onNext, onError and onComplete.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class DisposableObserver<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> disposableRef;

    public DisposableObserver() {
        this.disposableRef = new AtomicReference<>();
    }

    @Override
    public final boolean isDisposed() {
        // DISPOSED is the marker DisposableHelper.dispose leaves in the reference.
        return this.disposableRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.disposableRef);
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {
        Objects.requireNonNull(disposable, "next is null");
        // Only the first subscription is kept. A later one is disposed at once and reported as a
        // double subscription, unless this observer was already disposed, in which case it is
        // cancelled quietly.
        if (!this.disposableRef.compareAndSet(null, disposable)) {
            disposable.dispose();
            if (this.disposableRef.get() != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(getClass());
            }
        }
    }
}
