/*
 * Maps a list of currency pairs to whatever the data manager's filterByCurrency returns for the
 * interactor's selected currency, which is read at each call.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Function;

public final class MarketCurrencyFilterMapper implements Function {
    public final MarketInteractor wrapper;

    public MarketCurrencyFilterMapper(MarketInteractor wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final Object apply(Object currencyPairs) {
        return wrapper.dataManager.filterByCurrency((List) currencyPairs, wrapper.selectedCurrency.currency);
    }
}
