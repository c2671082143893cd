package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Completes the loaded price levels with the fee config and quoted currency of the pair.
 */
public final class PriceLevelsLoader implements Function<Object, Object> {
    public final DebouncedChartPresenter interactor;
    public final Product pair;

    public PriceLevelsLoader(DebouncedChartPresenter interactor, Product pair) {
        this.interactor = interactor;
        this.pair = pair;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return (Single) new FeeLadderFunction(interactor, pair).apply(obj);
    }
}
