/*
 * Observable operator that passes on only the item at a given zero-based position, then completes.
 * DefaultObserver counts the source's items; on a hit it disposes the source and emits the item
 * plus onComplete. If the source completes first, the observer emits the default, simply
 * completes, or signals NoSuchElementException, depending on the default and errorOnEmpty.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;

public final class ElementAtOrDefault<T> extends UpstreamOperator<T, T> {
    public final T defaultValue;
    public final long index;
    /**
     * Only matters when defaultValue is null: true turns a short source into
     * NoSuchElementException, false into a plain completion.
     */
    public final boolean errorOnEmpty;

    public ElementAtOrDefault(ObservableSource<T> source, long index, T defaultValue, boolean errorOnEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.errorOnEmpty = errorOnEmpty;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new ElementAtOrDefault.DefaultObserver<T>(t, index, defaultValue, errorOnEmpty));
    }

    public static final class DefaultObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final long index;

        public final T defaultValue;

        public final boolean errorOnEmpty;

        public Disposable upstream;

        public long count;

        public boolean done;

        public DefaultObserver(Observer<? super T> actual, long index, T defaultValue, boolean errorOnEmpty) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
            this.errorOnEmpty = errorOnEmpty;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream gets this observer as its Disposable, so disposing it disposes the
                // source.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            long c = count;
            // Example: index 0 emits the first item at once; index 3 on a source of two items
            // falls through to onComplete.
            if (c == index) {
                done = true;
                // The source is disposed before onNext and onComplete go out, so it stops before
                // the downstream terminates.
                upstream.dispose();
                downstream.onNext(t);
                downstream.onComplete();
                return;
            }

            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            // An error after the chosen item or another terminal signal can't go downstream again,
            // so it goes to the global RxJavaPlugins handler.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                T v = defaultValue;
                // Null default with errorOnEmpty errors; null without it completes empty; a
                // non-null default is emitted, then completes.
                if (v == null && errorOnEmpty) {
                    downstream.onError(new NoSuchElementException());
                } else {
                    if (v != null) {
                        downstream.onNext(v);
                    }
                    downstream.onComplete();
                }
            }
        }

    }
}
