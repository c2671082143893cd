package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/**
 * Base for Maybe operators that wrap one upstream MaybeSource and emit type R.
 */
public abstract class MaybeWithUpstream<T, R> extends Maybe<R> {
    public final MaybeSource<T> source;

    public MaybeWithUpstream(MaybeSource<T> source) {
        this.source = source;
    }
}
