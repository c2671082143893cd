package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows the daily interest worked out from the interest ladder.
 */
public final class IrLadderConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public IrLadderConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showPrice((Double) obj);
    }
}
