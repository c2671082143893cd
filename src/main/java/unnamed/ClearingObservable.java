/*
 * Passes every item and terminal signal of its source through unchanged, but drops its references
 * to the upstream and downstream once the sequence ends or is disposed. After onError, onComplete
 * or dispose, both fields point to RxJava's EmptyComponent, so the original observer and
 * subscription are no longer held and any later calls reach nothing.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EmptyComponent;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ClearingObservable<T> extends UpstreamOperator<T, T> {

    public static final class ClearingObserver<T> implements Observer<T>, Disposable {
        public Disposable upstream;
        public Observer<? super T> downstream;

        public ClearingObserver(Observer<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable th) {
            // The downstream is copied into a local first because the field is overwritten before
            // the error is delivered.
            Observer<? super T> observer = this.downstream;
            EmptyComponent emptyComponent = EmptyComponent.INSTANCE;
            this.upstream = emptyComponent;
            this.downstream = emptyComponent;
            observer.onError(th);
        }

        @Override
        public void onComplete() {
            // Same order as onError: capture the observer, clear both fields, then signal
            // completion.
            Observer<? super T> observer = this.downstream;
            EmptyComponent emptyComponent = EmptyComponent.INSTANCE;
            this.upstream = emptyComponent;
            this.downstream = emptyComponent;
            observer.onComplete();
        }

        @Override
        public void dispose() {
            // The real upstream is captured before being replaced, so dispose still reaches the
            // original subscription.
            Disposable disposable = this.upstream;
            EmptyComponent emptyComponent = EmptyComponent.INSTANCE;
            this.upstream = emptyComponent;
            this.downstream = emptyComponent;
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Once the fields are cleared, this asks EmptyComponent rather than the original
            // upstream.
            return this.upstream.isDisposed();
        }
    }

    public ClearingObservable(ObservableSource<T> observableSource) {
        super(observableSource);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new ClearingObserver<>(observer));
    }
}
