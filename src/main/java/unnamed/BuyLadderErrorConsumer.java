package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A broken update of the live buy side is printed; the ladder keeps its last buy side.
 */
public final class BuyLadderErrorConsumer implements Consumer<Throwable> {
    public static final BuyLadderErrorConsumer INSTANCE = new BuyLadderErrorConsumer();

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
