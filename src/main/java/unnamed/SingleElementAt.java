package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.Single;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.Observable;

/**
 * Single that emits the element at a given zero-based index of an ObservableSource. If the source
 * completes before reaching the index, it emits defaultValue, or NoSuchElementException when that
 * is null. ElementAtObserver counts onNext calls and, on a match, disposes upstream and succeeds.
 * The done flag makes each terminal path fire at most once.
 */
public final class SingleElementAt<T>
        extends Single<T>
        implements FuseToObservable<T>
{

    public final ObservableSource<T> source;

    /**
     * Zero-based: index 0 selects the first element.
     */
    public final long index;

    public final T defaultValue;

    public SingleElementAt(ObservableSource<T> source, long index, T defaultValue)
    {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public Observable<T> fuseToObservable()
    {
        // Fusion returns the Observable form of the same lookup with the same source, index and
        // default.
        return new ElementAtOrDefault<T>(source, index, defaultValue, true);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer)
    {
        source.subscribe(new ElementAtObserver<T>(observer, index, defaultValue));
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable
    {

        public final SingleObserver<? super T> downstream;

        public final long index;

        public final T defaultValue;

        public Disposable upstream;

        public long count;

        public boolean done;

        public ElementAtObserver(SingleObserver<? super T> actual, long index, T defaultValue)
        {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose()
        {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed()
        {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d)
        {
            // validate rejects a second onSubscribe by disposing the new disposable, so only the
            // first upstream is kept.
            if (DisposableHelper.validate(upstream, d))
            {
                upstream = d;

                // Downstream receives this observer as its disposable, so disposing it disposes
                // the upstream.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t)
        {
            // Items that arrive after a result are ignored.
            if (done)
            {
                return;
            }
            long c = count;
            // Example: with index 2, the first two items raise count to 2 and the third is
            // emitted.
            if (c == index)
            {
                done = true;
                // Upstream is disposed before onSuccess so no more items arrive during or after
                // delivery.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }

            count = c + 1;
        }

        @Override
        public void onError(Throwable t)
        {
            if (done)
            {
                // An error after the result has nowhere to go, so it is sent to the global
                // RxJavaPlugins handler.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete()
        {
            if (done)
            {
                return;
            }
            done = true;

            T v = defaultValue;
            // A negative index never matches, so such a lookup always ends here.
            if (v != null)
            {
                downstream.onSuccess(v);
            }
            else
            {
                downstream.onError(new NoSuchElementException());
            }
        }
    }
}
