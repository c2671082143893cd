package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A broken update of the live sell side is printed; the ladder keeps its last sell side.
 */
public final class SellLadderErrorConsumer implements Consumer<Throwable> {
    public static final SellLadderErrorConsumer INSTANCE = new SellLadderErrorConsumer();

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
