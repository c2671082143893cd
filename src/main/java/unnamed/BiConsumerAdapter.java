package unnamed;

import io.reactivex.functions.BiFunction;

/**
 * Wraps a two-argument consumer as an RxJava BiFunction.
 */
public final class BiConsumerAdapter<T, S> implements BiFunction
{
    public final BiConsumer<S, Observer2<T>> consumer;

    public BiConsumerAdapter(BiConsumer<S, Observer2<T>> consumer)
    {
        this.consumer = consumer;
    }

    @Override
    public Object apply(Object state, Object emitter) throws Exception
    {
        Observer2 observer = (Observer2) emitter;
        // The emitter is cast to Observer2 before the consumer sees it; a different emitter type
        // fails here with ClassCastException.
        consumer.accept((S) state, observer);
        // Returns the same state object unchanged, so whatever the consumer mutated carries over
        // to the next call.
        return state;
    }
}
