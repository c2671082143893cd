package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the sell side of a live price ladder to the view of the interactor that follows it
 * (dashboard ladder, order form or depth chart; see LadderSideParser.deliver).
 */
public final class SellLadderConsumer implements Consumer<Object> {
    public final Object owner;

    public SellLadderConsumer(Object owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        LadderSideParser.deliver(owner, (List<OrderQuote>) value, false);
    }
}
