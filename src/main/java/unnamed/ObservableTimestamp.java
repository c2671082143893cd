/*
 * RxJava operator that wraps each upstream item in a Timed value. subscribeActual creates one
 * TimestampObserver per subscription, so each subscriber keeps its own upstream Disposable and
 * last-seen time. The observer passes errors and completion through unchanged and hands itself
 * downstream as the Disposable, forwarding dispose and isDisposed upstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Timed;

/**
 * Emits each upstream item wrapped in a {@link Timed} that holds the time elapsed since the
 * previous item, or since subscription for the first item.
 *
 * @param <T> the value type
 */
public final class ObservableTimestamp<T> extends UpstreamOperator<T, Timed<T>> {

    public final Scheduler scheduler;
    public final TimeUnit unit;

    public ObservableTimestamp(ObservableSource<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(Observer<? super Timed<T>> t) {
        source.subscribe(new TimestampObserver<T>(t, unit, scheduler));
    }

    public static final class TimestampObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Timed<T>> downstream;
        public final Scheduler scheduler;
        public final TimeUnit unit;

        public Disposable upstream;

        /**
         * Time of subscription until the first item arrives, then the time of the latest item, in
         * unit.
         */
        public long lastTime;

        public TimestampObserver(Observer<? super Timed<T>> actual, TimeUnit unit, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
            this.unit = unit;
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
        public void onNext(T t) {
            // Example: subscribed at 1000 ms with items at 1200 and 1500 gives Timed gaps of 200
            // and 300.
            long now = scheduler.now(unit);
            long last = lastTime;
            lastTime = now;
            downstream.onNext(new Timed<T>(t, now - last, unit));
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts only the first Disposable, so a repeated
            // onSubscribe does not replace upstream or reset lastTime.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                // lastTime is recorded before downstream is told of the subscription, so the first
                // item's gap counts from subscription.
                lastTime = scheduler.now(unit);

                downstream.onSubscribe(this);
            }
        }
    }
}
