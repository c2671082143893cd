/*
 * Mapper that turns each input item into an Observable over the Iterable produced by the wrapped
 * mapper, as used for flattening iterables.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

public final class FlatMapIterable<T, U> implements Function {
    public final Function<? super T, ? extends Iterable<? extends U>> mapper;

    public FlatMapIterable(Function<? super T, ? extends Iterable<? extends U>> mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) throws Exception {
        Iterable iterable = (Iterable) this.mapper.apply((T) t);
        // A null Iterable fails with this message instead of failing later inside
        // ObservableFromIterable.
        Objects.requireNonNull(iterable, "The mapper returned a null Iterable");
        return new ObservableFromIterable<>(iterable);
    }
}
