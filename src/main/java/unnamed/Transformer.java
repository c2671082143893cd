package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * Turns one upstream stream into a ObservableSource of another type.
 */
public interface Transformer<Upstream, Downstream> {

  ObservableSource<Downstream> transform(Observable<Upstream> upstream);

}
