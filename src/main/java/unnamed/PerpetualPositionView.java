package unnamed;

import java.util.List;

/**
 * Output of PerpetualPositionInteractor for the market list and the orders it loads.
 */
public interface PerpetualPositionView extends BaseInteractorOutput {
    void showMarkets(List markets);

    void onOrderLoaded(OrderRecord order);
}
