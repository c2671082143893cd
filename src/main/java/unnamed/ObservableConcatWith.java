package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Emits every item of the source, then, when it completes, subscribes the same observer to other
 * and emits its items. Downstream completes only after the second source completes. One
 * SequentialDisposable is handed downstream first and holds whichever upstream is current, so
 * disposing it stops either phase.
 */
public final class ObservableConcatWith<T> extends UpstreamOperator<T, T>
{

    public final ObservableSource<? extends T> other;

    public ObservableConcatWith(ObservableSource<T> source, ObservableSource<? extends T> other)
    {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer)
    {
        ConcatObserver<T> parent = new ConcatObserver<>(observer, other);
        // The arbiter goes downstream before the source subscribes, so cancelling works from the
        // first item on.
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    public static final class ConcatObserver<T> implements Observer<T>
    {

        public final Observer<? super T> downstream;

        public final ObservableSource<? extends T> other;

        public final SequentialDisposable arbiter;

        /**
         * True until the first source completes; it tells onComplete which phase is ending.
         */
        public boolean firstPending;

        public ConcatObserver(Observer<? super T> downstream, ObservableSource<? extends T> other)
        {
            this.downstream = downstream;
            this.other = other;
            this.firstPending = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onNext(T value)
        {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e)
        {
            // An error from either source ends the stream and other is never subscribed.
            downstream.onError(e);
        }

        @Override
        public void onComplete()
        {
            if (firstPending)
            {
                // Cleared before subscribing so the second source's onComplete reaches downstream
                // instead of re-subscribing.
                firstPending = false;
                other.subscribe(this);
            }
            else
            {
                downstream.onComplete();
            }
        }

        @Override
        public void onSubscribe(Disposable d)
        {
            // DisposableHelper.set swaps in the new upstream and disposes the previous one. If
            // downstream has already disposed the arbiter, the new upstream is disposed at once.
            DisposableHelper.set(arbiter, d);
        }
    }
}
