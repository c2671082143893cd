/*
 * Generic action that pushes items into an Rx ObservableEmitter and may throw any exception.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

public interface SubscribeAction<T> {
   void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
