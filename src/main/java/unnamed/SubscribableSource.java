package unnamed;

/**
 * A source that can be subscribed to by a ResultObserver.
 * @param <T> the value type emitted
 */
public interface SubscribableSource<T> {

    /**
     * Subscribes the given observer to this source.
     * @param observer the observer to receive the result
     */
    void subscribe(ResultObserver<? super T> observer);

}
