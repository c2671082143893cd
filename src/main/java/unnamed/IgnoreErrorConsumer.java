package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Drops an error: the caller has nothing to show for it.
 */
public final class IgnoreErrorConsumer implements Consumer<Object> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public void accept(Object obj) {
    }
}
