package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the two converted rates (position currency and main currency, both into the funding
 * currency) to the preview, which shows margin and then loads the interest ladder.
 */
public final class RatePairConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public RatePairConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        android.util.Pair pair = (android.util.Pair) obj;
        host.view.showRange((Double) pair.first, (Double) pair.second);
    }
}
