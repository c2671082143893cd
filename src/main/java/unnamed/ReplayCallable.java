/*
 * Callable whose every call returns source.replay(), a new ConnectableObservable that replays all
 * the source's items once connected.
 */
package unnamed;

import java.util.concurrent.Callable;
import io.reactivex.Observable;

public final class ReplayCallable<T> implements Callable {

    public final Observable<T> source;
    public ReplayCallable(Observable<T> source) {
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        return source.replay();
    }
}
