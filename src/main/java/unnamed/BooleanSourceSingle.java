/*
 * Turns a Maybe source into a Single<Boolean> that reports whether the source finished empty:
 * completion yields true, a success value yields false, and errors pass through unchanged. The
 * inner observer relays the downstream subscription and marks its upstream reference disposed as
 * soon as a terminal signal arrives. When fused into a Maybe chain, the same test is handed to
 * RxJava's MaybeIsEmpty instead.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import io.reactivex.Single;
import io.reactivex.internal.fuseable.FuseToMaybe;
import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeIsEmpty;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeObserver;

public final class BooleanSourceSingle extends Single<Boolean> implements FuseToMaybe<Boolean> {
    public final MaybeSource<?> source;

    public BooleanSourceSingle(MaybeSource<?> source) {
        this.source = source;
    }

    @Override
    public Maybe<Boolean> fuseToMaybe() {
        return new MaybeIsEmpty<>(this.source);
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        this.source.subscribe(new BooleanSingleObserver<>(observer));
    }

    public static final class BooleanSingleObserver<T> implements MaybeObserver<T>, Disposable {
        public Disposable upstream;
        public final SingleObserver<? super Boolean> downstream;

        public BooleanSingleObserver(SingleObserver<? super Boolean> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe, so the first upstream stays in place.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            // Marking upstream disposed before signalling makes isDisposed report true after
            // termination; the received value itself is discarded.
            this.upstream = DisposableHelper.DISPOSED;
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
            // Completion without any value is the empty case, hence TRUE.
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
