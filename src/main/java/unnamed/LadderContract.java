package unnamed;

import java.util.List;

/**
 * The ladder presenter as the ladder interactor reports to it: the loaded order book, the live
 * sides and a failed load.
 */
public interface LadderContract extends BaseInteractorOutput {
    void setBids(List<OrderQuote> bids);

    void setAsks(List<OrderQuote> asks);

    void onOrderBookUpdated(PriceLevelsConfig orderBook);

    void onError(String error);
}
