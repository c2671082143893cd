package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * A source that can be subscribed to by a SingleObserver.
 * @param <T> the value type emitted
 */
public interface SubscribableSource<T> extends SingleSource<T> {

    /**
     * Subscribes the given observer to this source.
     * @param observer the observer to receive the result
     */
    void subscribe(SingleObserver<? super T> observer);

}
