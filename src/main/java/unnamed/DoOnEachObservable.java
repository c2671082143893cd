/*
 * Wraps an observable source so every value is first passed downstream and then handed to a
 * consumer. Subscribing wraps the downstream observer in the nested observer. Without fusion,
 * onNext runs the consumer. With fusion, the consumer runs as poll() takes each value from the
 * upstream queue.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class DoOnEachObservable<T> extends UpstreamOperator<T, T> {

    public final Consumer<? super T> onNextConsumer;

    public DoOnEachObservable(ObservableSource<T> source, Consumer<? super T> onNextConsumer) {
        super(source);
        this.onNextConsumer = onNextConsumer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DoOnEachObserver<>(observer, onNextConsumer));
    }

    public static final class DoOnEachObserver<T> extends BasicFuseableObserver<T, T> {

        public final Consumer<? super T> consumer;

        public DoOnEachObserver(Observer<? super T> observer, Consumer<? super T> consumer) {
            super(observer);
            this.consumer = consumer;
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
            // The consumer only runs here when the source is not fused
            if (sourceMode == 0) {
                try {
                    consumer.accept(value);
                } catch (Throwable error) {
                    // A failing consumer disposes the upstream and signals the error downstream
                    // through the base class.
                    fail(error);
                }
            }
        }

        @Override
        public T poll() throws Exception {
            T value = qd.poll();
            if (value != null) {
                consumer.accept(value);
            }
            return value;
        }

        @Override
        public int requestFusion(int mode) {
            // Passes the fusion request upstream but refuses it when the downstream asks for a
            // thread boundary, so the consumer stays on the upstream's thread.
            return transitiveBoundaryFusion(mode);
        }
    }
}
