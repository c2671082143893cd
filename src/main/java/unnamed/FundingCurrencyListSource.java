/*
 * Maybe source that looks up a StringListValue stored under the fixed key funding_currency_list.
 * It emits the value when the store returns one, and completes empty when it returns null.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class FundingCurrencyListSource implements MaybeOnSubscribe {
  public final AppComponent storage;

  @Override
  public final void subscribe(MaybeEmitter emitter) {
    StringListValue fundingCurrencyList =
        storage.store.get("funding_currency_list", StringListValue.class);

    if (fundingCurrencyList == null) {
      emitter.onComplete();
    } else {
      emitter.onSuccess(fundingCurrencyList);
    }
  }

  public FundingCurrencyListSource(AppComponent storage) {
    this.storage = storage;
  }
}
