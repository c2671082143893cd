package unnamed;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Interface called when a subscription happens.
 */
public interface SubscribeAction2 extends CompletableOnSubscribe {
    /**
     * Called for each CompletableEmitter that subscribes.
     * @param emitter the emitter instance to interact with
     * @throws Exception on error
     */
    void subscribe(CompletableEmitter emitter) throws Exception;
}
