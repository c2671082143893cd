package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class PusherHostSource implements SingleOnSubscribe {
  public final AppComponent settings;

  @Override public final void subscribe(SingleEmitter emitter) {
    // A missing preference emits an empty string rather than an error.
    String host = this.settings.storage.sharedPreferences.getString("pusher_host_key", "");
    ((SingleCreate.Emitter) emitter).onSuccess(host);
  }

  public PusherHostSource(AppComponent settings) {
    this.settings = settings;
  }
}
