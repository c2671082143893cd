package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class CurrentMarketSource implements MaybeOnSubscribe
{
  public final AppComponent preferences;

  public CurrentMarketSource(AppComponent preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public final void subscribe(MaybeEmitter s)
  {
    // RxJava reports a null value here as a NullPointerException error, not a success.
    String value = preferences.getString("current_market");
    ((MaybeCreate.Emitter) s).onSuccess(value);
  }
}
