package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The settings of the chosen overlays, in the order of their kinds (requestCodes), go to the chart.
 */
public final class OverlayConfigsConsumer implements Consumer<List<ResultItem>> {
    public final OrderPresenter presenter;
    public final List<Integer> requestCodes;

    public OverlayConfigsConsumer(OrderPresenter presenter, List<Integer> requestCodes) {
        this.presenter = presenter;
        this.requestCodes = requestCodes;
    }

    @Override
    public void accept(List<ResultItem> configs) {
        presenter.view.onCandlesLoaded(requestCodes, configs);
    }
}
