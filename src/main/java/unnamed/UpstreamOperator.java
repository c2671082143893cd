/*
 * Base for Observable operators that keep the upstream ObservableSource they read from in source.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public abstract class UpstreamOperator<T, R> extends Observable<R> {
    public final ObservableSource<T> source;

    public UpstreamOperator(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }
}
