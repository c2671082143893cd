package unnamed;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Works out the rate from the first currency into the second from the products' last prices,
 * keyed by pair code, through CurrencyUtils.Builder.calculateRate: a market between them, its
 * reverse, or both against USD. For example, USD into BTC with BTC/USD at 30000 gives 1/30000.
 * Without a price for either, the load fails. The accounts that it is handed carry no prices
 * (WalletAccount.btcBalance is only worked out where balances are totalled).
 */
public final class AccountsLoader implements Function<Object, Single<Double>> {
    public final DebouncedChartPresenter interactor;
    public final Currency first;
    public final Currency second;

    public AccountsLoader(DebouncedChartPresenter interactor, Currency first, Currency second) {
        this.interactor = interactor;
        this.first = first;
        this.second = second;
    }

    @Override
    public Single<Double> apply(Object accounts) {
        return ((FeeHelper) interactor.dataManager).remoteApi.getProducts().map(products -> {
            HashMap<String, Double> prices = new HashMap<>();
            for (Product product : products.mMarketList) {
                if (product.lastTradedPrice > 0) {
                    prices.put(AppUtils.buildPairCode(product.baseCurrency, product.quotedCurrency), product.lastTradedPrice);
                }
            }
            double rate = interactor.calculator.calculateRate(first.currency, second.currency, prices);
            if (rate <= 0) {
                throw new IllegalStateException("No rate from " + first.currency + " to " + second.currency);
            }
            return rate;
        });
    }
}
