package unnamed;

/**
 * Receives the emitter to push values into. It may throw any checked exception.
 */
public interface SubscribeAction<T> {
   void subscribe(ec0<T> emitter) throws Exception;
}
