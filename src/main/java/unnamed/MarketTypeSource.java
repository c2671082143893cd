package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The market type last shown; 0 (spot) when none is stored.
 */
public final class MarketTypeSource implements SingleOnSubscribe<Integer> {
    public final AppComponent settings;

    public MarketTypeSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Integer> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getInt("current_market_type_key", 0));
    }
}
