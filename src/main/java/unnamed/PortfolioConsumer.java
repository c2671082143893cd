/*
 * Passes a loaded AccountsResponse to the presenter's view to show as the portfolio, skipping
 * null; the view must be a PortfolioView for the cast to hold.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PortfolioConsumer implements Consumer {
    public final PortfolioPresenter presenter;

    @Override
    public final void accept(Object o) {
        BaseRxPresenter presenter = this.presenter;
        AccountsResponse accounts = (AccountsResponse) o;
        if (accounts != null) {
            ((PortfolioView) presenter.view).showPortfolio(accounts);
        }
    }

    public PortfolioConsumer(PortfolioPresenter presenter) {
        this.presenter = presenter;
    }
}
