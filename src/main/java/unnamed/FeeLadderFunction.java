/*
 * Mapper that takes a PriceLevelsConfig and adds fee information to it for the product it was
 * created with, then continues through QuotedCurrencyFunction.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Function;

public final class FeeLadderFunction implements Function {
    public final DebouncedChartPresenter presenter;
    public final Product product;

    public FeeLadderFunction(DebouncedChartPresenter debouncedChartPresenter, Product product) {
        this.presenter = debouncedChartPresenter;
        this.product = product;
    }

    @Override
    public final Object apply(Object obj) {
        FeeHelper feeHelper = (FeeHelper) this.presenter.dataManager;
        Product product = this.product;
        PriceLevelsConfig priceLevelsConfig = (PriceLevelsConfig) obj;
        Objects.requireNonNull(feeHelper);
        // Fetches the fee config for the base currency and merges it with PriceLevelsCombiner; if
        // that lookup fails, the unchanged config is used instead, so fee errors never cancel the
        // chain before QuotedCurrencyFunction runs.
        return feeHelper.getFeeConfig(product.baseCurrency).map(new PriceLevelsCombiner(priceLevelsConfig)).onErrorReturnItem(priceLevelsConfig).flatMap(new QuotedCurrencyFunction(feeHelper, product, priceLevelsConfig));
    }
}
