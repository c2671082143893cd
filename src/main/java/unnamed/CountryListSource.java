/*
 * Reads the country list saved under a fixed key in the app's object store on each subscription,
 * emitting it as a Maybe.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored country list; nothing when none is stored.
 */
public final class CountryListSource implements MaybeOnSubscribe<CountryList> {
    public final AppComponent settings;

    public CountryListSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<CountryList> emitter) {
        CountryList value = settings.store.getObject("country_list_key", CountryList.class);
        // Null means nothing is stored: the Maybe completes empty, since a Maybe cannot emit null
        // through onSuccess.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
