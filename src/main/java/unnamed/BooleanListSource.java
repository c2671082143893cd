/*
 * Every subscriber receives the same list object passed to the constructor; nothing is read again
 * on subscription.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/**
 * Emits the confirmation flags read when it was made.
 */
public final class BooleanListSource implements SingleOnSubscribe<List<Boolean>> {
    public final List<Boolean> flags;

    public BooleanListSource(List<Boolean> flags) {
        this.flags = flags;
    }

    @Override
    public void subscribe(SingleEmitter<List<Boolean>> emitter) {
        emitter.onSuccess(flags);
    }
}
