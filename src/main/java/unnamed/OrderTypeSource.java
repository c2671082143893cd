/*
 * As a Single source, emits the order type stored in secure preferences once for each
 * subscription.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The order type last used; 1 when none is stored.
 */
public final class OrderTypeSource implements SingleOnSubscribe<Integer> {
    public final AppComponent settings;

    public OrderTypeSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Integer> emitter) {
        // The preference is read at subscribe time, so every subscriber sees the value stored at
        // that moment.
        emitter.onSuccess(settings.store.securePrefs.getInt("order_type", 1));
    }
}
