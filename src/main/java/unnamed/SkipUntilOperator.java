/*
 * Observable operator that drops the source's items until a second source, other, emits an item or
 * completes, then passes every later item on. subscribeActual wires a SkipUntilMainObserver and an
 * OtherSubscriber to one SerializedObserver and a shared two-slot ArrayCompositeDisposable.
 * OtherSubscriber only flips the main observer's volatile gate, while an error from either side,
 * or completion of the source, disposes both.
 */
package unnamed;

import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.observers.SerializedObserver;

public final class SkipUntilOperator<T, U> extends UpstreamOperator<T, T> {
    public final ObservableSource<U> other;

    public SkipUntilOperator(ObservableSource<T> source,
                             ObservableSource<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        // Serializing lets the two sources, which may signal on different threads, call the
        // downstream without overlapping.
        SerializedObserver<T> sl = new SerializedObserver<T>(t);
        ArrayCompositeDisposable frc = new ArrayCompositeDisposable(2);
        // Downstream gets the composite before any source is subscribed, so disposing it cancels
        // both subscriptions: slot 0 for the source, slot 1 for other.
        sl.onSubscribe(frc);
        SkipUntilOperator.SkipUntilMainObserver<T> mp = new SkipUntilOperator.SkipUntilMainObserver<T>(sl, frc);

        // other is subscribed first so the gate can open before the source's first item arrives.
        other.subscribe(new SkipUntilOperator.OtherSubscriber(frc, mp, sl));

        source.subscribe(mp);
    }

    public static final class SkipUntilMainObserver<T>
            implements Observer<T> {
        public final Observer<? super T> downstream;
        public final ArrayCompositeDisposable disposables;
        public Disposable upstream;
        // Opened by the other source; items before that are dropped.
        public volatile boolean gate;
        /**
         * Plain flag set by the first item let through; after that, items pass without reading the
         * volatile gate.
         */
        public boolean emitting;
        public SkipUntilMainObserver(Observer<? super T> actual, ArrayCompositeDisposable disposables) {
            this.downstream = actual;
            this.disposables = disposables;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                disposables.setResource(0, s);
            }
        }

        @Override
        public void onNext(T t) {
            // Example: source emits 1, 2, 3 and other emits between 1 and 2: 1 is dropped, 2 sets
            // emitting, 3 passes directly.
            if (emitting) {
                downstream.onNext(t);
            } else if (gate) {
                emitting = true;
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Disposes both slots, so other stops too.
            disposables.dispose();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            disposables.dispose();
            downstream.onComplete();
        }
    }

    public final class OtherSubscriber implements Observer<U> {
        public final ArrayCompositeDisposable disposables;

        public final SkipUntilMainObserver<T> mainObserver;

        public final SerializedObserver<T> downstream;
        public Disposable upstream;
        public OtherSubscriber(ArrayCompositeDisposable disposables, SkipUntilOperator.SkipUntilMainObserver<T> mainObserver, SerializedObserver<T> downstream) {
            this.disposables = disposables;
            this.mainObserver = mainObserver;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                disposables.setResource(1, s);
            }
        }

        @Override
        public void onNext(U t) {
            // One item from other is enough, so its subscription is disposed at once.
            upstream.dispose();
            mainObserver.gate = true;
        }

        @Override
        public void onError(Throwable t) {
            // An error from other ends the whole operator, through the serialized downstream.
            disposables.dispose();
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Completion without any item also opens the gate.
            mainObserver.gate = true;
        }

    }
}
