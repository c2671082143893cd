/*
 * Operator that turns a stream of Notification objects back into plain events: value notifications
 * become onNext, an error notification becomes onError and a completion notification becomes
 * onComplete. Each subscriber gets its own DematerializeObserver, which cancels the upstream as
 * soon as a terminal notification arrives and keeps a done flag so nothing reaches the downstream
 * after it terminates.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.ObservableSource;
import io.reactivex.Notification;
import io.reactivex.Observer;

public final class DematerializeObservable<T> extends UpstreamOperator<Notification<T>, T> {

    public static final class DematerializeObserver<T> implements Observer<Notification<T>>, Disposable {

        public final Observer<? super T> downstream;

        public Disposable upstream;

        /**
         * Set by the first terminal signal; afterwards further notifications and errors are not
         * forwarded downstream.
         */
        public boolean done;

        public DematerializeObserver(Observer<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {

            // validate accepts only the first Disposable; a second subscription is disposed and
            // reported as a protocol violation instead of replacing upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Notification<T> t) {
            // After termination, an error notification is routed to RxJavaPlugins so it is not lost.
            // Any other notification is dropped.
            if (done) {
                if (t.isOnError()) {
                    RxJavaPlugins.onError(t.getError());
                }
                return;
            }

            // Notification.getValue is null for both completion and error notifications, so errors
            // are wrapped first and a remaining null can only mean completion.
            Object value = t.isOnError() ? NotificationLite.error(t.getError()) : t.getValue();
            if (NotificationLite.isError(value)) {
                upstream.dispose();

                onError(t.getError());
            } else if (value == null) {
                upstream.dispose();

                onComplete();
            } else {
                downstream.onNext(t.getValue());
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            downstream.onComplete();
        }

        /**
         * Disposing this observer simply cancels the upstream subscription; isDisposed reports the
         * upstream's state.
         */
        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    public DematerializeObservable(ObservableSource<Notification<T>> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {

        source.subscribe(new DematerializeObserver<T>(observer));
    }
}
