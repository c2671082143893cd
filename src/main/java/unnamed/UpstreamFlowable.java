package unnamed;

import io.reactivex.Flowable;

/**
 * Base for Flowable operators that wrap one upstream Flowable and emit type R.
 */
public abstract class UpstreamFlowable<T, R> extends Flowable<R> {
    public final Flowable<T> source;

    public UpstreamFlowable(Flowable<T> source) {
        this.source = source;
    }
}
