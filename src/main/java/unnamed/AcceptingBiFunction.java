/*
 * Turns an emitter consumer into a two-argument function: apply passes its second argument, cast
 * to Emitter, to the consumer and returns the first unchanged.
 */
package unnamed;

import io.reactivex.Emitter;
import io.reactivex.functions.Consumer;

public final class AcceptingBiFunction<T, S> implements ThrowingBiFunction {
    public final Consumer<Emitter<T>> consumer;

    public AcceptingBiFunction(Consumer<Emitter<T>> consumer) {
        this.consumer = consumer;
    }

    @Override
    public Object apply(Object seed, Object o) throws Exception {
        Emitter emitter = (Emitter) o;
        consumer.accept(emitter);
        return seed;
    }
}
