/*
 * Gives a Maybe its value from the quick exchange currency list saved in the settings store, read
 * again on each subscription.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored quick exchange currencies; nothing when none are stored.
 */
public final class CurrencySource implements MaybeOnSubscribe<QexCurrencyList> {
    public final AppComponent settings;

    public CurrencySource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<QexCurrencyList> emitter) {
        QexCurrencyList value = settings.store.getObject("qex_currency_list", QexCurrencyList.class);
        // A Maybe cannot carry null, so a missing entry completes the stream without a value
        // instead of emitting.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
