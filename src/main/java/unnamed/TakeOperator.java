/*
 * Wraps the downstream observer in TakeObserver, which counts down remaining on each item,
 * forwards it, and on reaching zero completes downstream and disposes upstream. The done flag
 * keeps downstream to at most one terminal event and drops later items; a count of zero disposes
 * upstream and completes at once without passing this observer to downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Emits at most {@code count} items from the source, then completes.
 */
public final class TakeOperator<T> extends UpstreamOperator<T, T> {
    public final long count;

    public TakeOperator(ObservableSource<T> sourceToStream, long count) {
        super(sourceToStream);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new TakeObserver<T>(observer, count));
    }

    public static final class TakeObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public Disposable upstream;
        public long remaining;
        public boolean done;

        public TakeObserver(Observer<? super T> downstream, long remaining) {
            this.downstream = downstream;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe: it disposes the new Disposable and reports
            // the protocol error, keeping the first upstream.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;

                if (remaining == 0) {
                    done = true;
                    d.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T data) {
            if (!done) {
                long r = remaining;
                remaining = r - 1;
                // r is the count before the decrement; with count 2, the second item sees r = 1,
                // remaining becomes 0, the item is forwarded and onComplete follows.
                if (r > 0) {
                    boolean stop = remaining == 0;

                    downstream.onNext(data);

                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors arriving after a terminal event go to the global RxJava error handler instead
            // of downstream.
            if (done) {
                RxJavaPlugins.onError(t);
            } else {
                done = true;
                upstream.dispose();

                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                upstream.dispose();

                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
