package unnamed;

/**
 * Callback run once per subscriber to emit that subscriber's items.
 */
public interface SubscribeSource<T> {
    /**
     * Called for each subscriber to set up the source.
     *
     * @param e the instance that will be used to emit items
     * @throws Exception if the implementation wants to throw a checked-exception
     */
    void subscribe(ReactiveSource<T> e) throws Exception;
}
