package unnamed;

/**
 * Internal interface to holding items.
 */
public interface ReactiveStream<T> {

    boolean offer(T value);

    /**
     * Declared to throw, so every caller must handle a checked exception.
     */
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
