/*
 * A source that delivers its single result to a subscribed SingleObserver.
 */
package unnamed;

import io.reactivex.SingleObserver;

public interface Subscribable<T> {
	void subscribe(SingleObserver<? super T> singleObserver);
}
