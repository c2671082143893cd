package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Completes the loaded price levels with the fee config and quoted currency of the pair.
 */
public final class PriceLevelsLoader implements Function<Object, Single<PriceLevelsConfig>> {
    public final DebouncedChartPresenter interactor;
    public final Product pair;

    public PriceLevelsLoader(DebouncedChartPresenter interactor, Product pair) {
        this.interactor = interactor;
        this.pair = pair;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<PriceLevelsConfig> apply(Object obj) throws Exception {
        return (Single<PriceLevelsConfig>) new FeeLadderFunction(interactor, pair).apply(obj);
    }
}
