package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Maps a source's outcome to a Boolean. Completing without a value gives TRUE, a value gives
 * FALSE, and an error passes through unchanged.
 */
public final class BooleanSourceSingle extends ApiSingle implements SingleFactory {
    public final Subscribable source;

    public BooleanSourceSingle(Subscribable source) {
        this.source = source;
    }

    @Override
    public Observable2<Boolean> createSingle() {
        return new SubscribableObservable<>(this.source);
    }

    @Override
    public void subscribeActual(ResultObserver observer) {
        this.source.subscribe(new BooleanSingleObserver<>(observer));
    }

    public static final class BooleanSingleObserver<T> implements SingleObserver<T>, Disposable {
        public Disposable upstream;
        public final ResultObserver<? super Boolean> downstream;

        public BooleanSingleObserver(ResultObserver<? super Boolean> observer) {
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
        public void onSuccess(T t) {
            // Every terminal path marks upstream DISPOSED before signalling, so isDisposed reports
            // true afterwards and a later dispose does nothing.
            this.upstream = DisposableHelper.DISPOSED;
            // The emitted value itself is discarded; only the fact that one arrived matters.
            this.downstream.onSuccess(Boolean.FALSE);
        }

        @Override
        public void onError(Throwable th) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
