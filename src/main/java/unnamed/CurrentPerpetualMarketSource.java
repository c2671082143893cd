package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The pair code of the market last opened here; "" when none.
 */
public final class CurrentPerpetualMarketSource implements SingleOnSubscribe<String> {
    public final AppComponent settings;

    public CurrentPerpetualMarketSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        emitter.onSuccess(settings.readCurrencyPairCode("current_perpetual_market"));
    }
}
