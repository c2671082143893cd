/*
 * Maybe source that reads a cached leverage-limit list from secure preferences, under a key made
 * of "leverage_limit_list", the base currency and the quote currency. It parses the list with Gson
 * and emits it, or completes empty.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.List;

public final class LeverageLimitSource implements MaybeOnSubscribe {

    public final AppComponent store;
    public final String baseCurrency;
    public final String quoteCurrency;
    public LeverageLimitSource(AppComponent store, String baseCurrency, String quoteCurrency) {
        this.store = store;
        this.baseCurrency = baseCurrency;
        this.quoteCurrency = quoteCurrency;
    }

    @Override
    public final void subscribe(MaybeEmitter handler) {
        AppComponent comp = store;
        String json = comp.store.securePrefs.getString("leverage_limit_list" + baseCurrency + quoteCurrency, "");
        List list = (List) comp.gson.fromJson(json, new LeverageLimitListType(comp).getType());
        // A missing entry falls back to the empty string, which Gson parses to null, so the Maybe
        // completes with no value.
        if (list == null) {
            handler.onComplete();
        } else {
            handler.onSuccess(list);
        }
    }
}
