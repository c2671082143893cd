package unnamed;

/**
 * Draws the price ladder from the latest live sides.
 */
public final class PriceListUpdater implements Runnable {
    public final PriceLadderPresenter presenter;

    public PriceListUpdater(PriceLadderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        DepthChartScreenView view = presenter.view;
        if (view == null) {
            return;
        }
        PriceLevelsConfig ladder = presenter.priceLadder;
        if (presenter.asks != null) {
            ladder.sellPriceList = (java.util.List) presenter.asks;
        }
        if (presenter.bids != null) {
            ladder.buyPriceList = (java.util.List) presenter.bids;
        }
        view.showPriceLadder(ladder);
        // Redrawn every refreshIntervalMs while a view is attached, so the live sides show.
        if (presenter.refreshHandler != null) {
            presenter.refreshHandler.postDelayed(this, presenter.refreshIntervalMs);
        }
    }
}
