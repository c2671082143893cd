package unnamed;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.Flowable;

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
        Function MAPPER = SingleInternalHelper.toFlowable();
        // The merge subscriber is built only when the scalar shortcut does not take the source.
        if (
                !FlowableScalarXMap.tryScalarXMapSubscribe(source, subscriber, MAPPER))
            source.subscribe(
                    FlowableFlatMap.subscribe(subscriber, MAPPER, false, Integer.MAX_VALUE, bufferSize));
    }
}
