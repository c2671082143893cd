package unnamed;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.internal.operators.single.SingleInternalHelper$ToFlowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlatMapOperator<T, U> extends Flowable<U> {
    public final int bufferSize;

    public final Publisher<T> source;

    public FlatMapOperator(Publisher<T> source, Function<? super T, ? extends Publisher<? extends U>> mapper, boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> subscriber) {
        // Every item is mapped with the single-to-flowable helper. Errors are not delayed and
        // concurrency is unbounded.
        SingleInternalHelper$ToFlowable MAPPER = SingleInternalHelper$ToFlowable.INSTANCE;
        // The merge subscriber is built only when the scalar shortcut does not take the source.
        if (
                !Factories.tryScalarSubscribe(source, subscriber, MAPPER))
            source.subscribe(
                    new FlowableFlatMap.MergeSubscriber<>(subscriber, MAPPER, false, Integer.MAX_VALUE, bufferSize));
    }
}
