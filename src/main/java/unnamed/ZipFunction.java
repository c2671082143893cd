/*
 * Zips a List of Flowables with the mapper, not delaying errors, at the default buffer size per
 * source; any input that is not a List throws ClassCastException.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

public final class ZipFunction<T, R> implements Function {

    public final Function<? super Object[], ? extends R> mapper;

    public ZipFunction(Function<? super Object[], ? extends R> zipper) {
        this.mapper = zipper;
    }

    @Override
    public Object apply(Object list) throws Exception {
        return Flowable.zipIterable((List<Flowable<T>>) list, mapper, false, Flowable.bufferSize());
    }
}
