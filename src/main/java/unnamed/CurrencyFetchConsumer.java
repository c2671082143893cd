/*
 * RxJava consumer that takes a UserInfo and shows its currency on the presenter's BalancesView,
 * falling back to the default currency given at construction.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class CurrencyFetchConsumer implements Consumer {
    public final BalancesInteractor presenter;
    public final String defaultCurrency;
    public CurrencyFetchConsumer(BalancesInteractor presenter, String defaultCurrency) {
        this.presenter = presenter;
        this.defaultCurrency = defaultCurrency;
    }
    @Override
    public final void accept(Object o) {
        UserInfo userInfo = (UserInfo) o;
        String currency = userInfo.currency;
        // A null currency and an empty one both show defaultCurrency.
        if (currency != null && !currency.isEmpty()) {
            ((BalancesView) presenter.view).showCurrency(userInfo.currency);
        } else {
            ((BalancesView) presenter.view).showCurrency(defaultCurrency);
        }
    }
}
