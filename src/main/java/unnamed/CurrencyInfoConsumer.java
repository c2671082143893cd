/*
 * Passes each CurrencyInfo received to showFilter on the presenter's view, cast to
 * TransactionsView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class CurrencyInfoConsumer implements Consumer<CurrencyInfo> {
    public final AccountHistoryInteractor presenter;
    public CurrencyInfoConsumer(AccountHistoryInteractor presenter) {this.presenter = presenter;}

    @Override public final void accept(CurrencyInfo currency) { ((TransactionsView) presenter.view).showFilter((currency)); }
}
