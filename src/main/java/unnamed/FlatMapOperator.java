/*
 * Flowable that maps each source item to a Publisher and merges their items downstream. When the
 * source is a scalar it uses RxJava's FlowableScalarXMap shortcut; otherwise it subscribes a
 * FlowableFlatMap subscriber built from the stored error-delay, concurrency and buffer settings.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.Flowable;

public final class FlatMapOperator<T, U> extends Flowable<U> {
    public final int bufferSize;

    final Function<? super T, ? extends Publisher<? extends U>> mapper;

    final boolean delayErrors;

    final int maxConcurrency;

    public final Publisher<T> source;

    public FlatMapOperator(Publisher<T> source, Function<? super T, ? extends Publisher<? extends U>> mapper, boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> subscriber) {
        // Every item is mapped with the supplied mapper, using the configured error delay and
        // concurrency.
        Function MAPPER = mapper;
        // tryScalarXMapSubscribe returns true only when it has handled a Callable source itself,
        // so the regular subscription happens just when it returns false.
        if (
                !FlowableScalarXMap.tryScalarXMapSubscribe(source, subscriber, MAPPER))
            source.subscribe(
                    FlowableFlatMap.subscribe(subscriber, MAPPER, delayErrors, maxConcurrency, bufferSize));
    }
}
