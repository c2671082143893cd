/*
 * A Maybe source that reads the CacheItem stored under "product_data_key": it completes empty when
 * none is stored and emits the item otherwise.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored product list; nothing when none is stored.
 */
public final class ProductDataSource implements MaybeOnSubscribe<CacheItem> {
    public final AppComponent settings;

    public ProductDataSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<CacheItem> emitter) {
        CacheItem value = settings.store.getObject("product_data_key", CacheItem.class);
        if (value == null) {
            // A Maybe may not emit null, so a missing item is signalled by completing.
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
