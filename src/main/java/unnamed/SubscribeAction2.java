package unnamed;

/**
 * Interface called when a subscription happens.
 */
public interface SubscribeAction2 {
    /**
     * Called for each CompletableEmitter that subscribes.
     * @param emitter the emitter instance to interact with
     * @throws Exception on error
     */
    void subscribe(CompletableEmitter emitter) throws Exception;
}
