/*
 * Maybe source for the cached currency list: it emits the CurrencyCache stored under
 * "currency_list", or completes empty when nothing is stored.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class CurrencyListSource implements MaybeOnSubscribe {

    public final AppComponent appComponent;

    public CurrencyListSource(AppComponent appComponent) {

        this.appComponent = appComponent;
    }

    @Override
    public final void subscribe(MaybeEmitter maybeEmitter) {

        CurrencyCache currencyCache = this.appComponent.store.getObject("currency_list", CurrencyCache.class);

        // A null lookup becomes onComplete rather than an error, so downstream can switch to
        // another source with switchIfEmpty.
        if (currencyCache == null) {
            maybeEmitter.onComplete();
        } else {
            maybeEmitter.onSuccess(currencyCache);
        }
    }
}
