/*
 * Action that, when run, passes the market list fixed at construction to the presenter's view,
 * cast to PerpetualPositionView, through showMarkets.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Action;

public final class MarketsUpdateTask implements Action {

    public final PerpetualPositionInteractor presenter;
    public final List markets;
    public MarketsUpdateTask(PerpetualPositionInteractor presenter, List markets) {
        this.presenter = presenter;
        this.markets = markets;
    }

    @Override
    public final void run() {
        ((PerpetualPositionView) presenter.view).showMarkets(markets);
    }

}
