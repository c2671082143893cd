package unnamed;

/**
 * Receives the messages of a socket channel.
 */
public interface MessageCallback<T> {
    void onMessage(Object message);
}
