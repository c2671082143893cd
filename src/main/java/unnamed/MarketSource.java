/*
 * A Maybe source over the app store. It looks up one cached Product for a product code, emits it
 * when found and completes empty when not.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored market of the product code; nothing when it is not stored.
 */
public final class MarketSource implements MaybeOnSubscribe<Product> {
    public final AppComponent settings;
    public final String productCode;

    public MarketSource(AppComponent settings, String productCode) {
        this.settings = settings;
        this.productCode = productCode;
    }

    @Override
    public void subscribe(MaybeEmitter<Product> emitter) {
        // The key is "market_" plus the code. A code of "BTCUSD" reads "market_BTCUSD", and a null
        // code reads "market_null".
        Product market = settings.store.getObject("market_" + productCode, Product.class);
        if (market == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(market);
        }
    }
}
