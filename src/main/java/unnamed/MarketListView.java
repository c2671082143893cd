package unnamed;

/**
 * The market list that a watchlist's market-type choice is handed on to (MarketTypeSelectionListener):
 * its list takes the chosen market type.
 */
public abstract class MarketListView {
    public WatchListView marketList;
}
