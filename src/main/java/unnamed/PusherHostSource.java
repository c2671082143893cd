/*
 * Maybe source that emits the string stored under "pusher_host_key" in secure preferences, or
 * getString's default when none is stored; it always succeeds and never completes empty.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class PusherHostSource implements MaybeOnSubscribe {
  public final AppComponent settings;

  @Override public final void subscribe(MaybeEmitter emitter) {
    String host = this.settings.store.securePrefs.getString("pusher_host_key", "");
    emitter.onSuccess(host);
  }

  public PusherHostSource(AppComponent settings) {
    this.settings = settings;
  }
}
