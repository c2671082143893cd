/*
 * Single source that reads the currency pair code stored under "current_market" and emits it.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class CurrentMarketSource implements SingleOnSubscribe
{
  public final AppComponent preferences;

  public CurrentMarketSource(AppComponent preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public final void subscribe(SingleEmitter s)
  {
    // The read happens on each subscribe, so every subscriber sees the value stored at that
    // moment, not one captured when the source was created.
    String value = preferences.readCurrencyPairCode("current_market");
    s.onSuccess(value);
  }
}
