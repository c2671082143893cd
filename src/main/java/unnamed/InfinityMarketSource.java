/*
 * Emits, as the single value of a Maybe, the currency pair code stored under
 * current_infinity_market; preferences are read at subscribe time, not at construction.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class InfinityMarketSource implements MaybeOnSubscribe {
    public final AppComponent preferences;

    @Override
    public final void subscribe(MaybeEmitter xb) {
        String market = this.preferences.readCurrencyPairCode("current_infinity_market");
        xb.onSuccess(market);
    }

    public InfinityMarketSource(AppComponent preferences) {
        this.preferences = preferences;
    }
}
