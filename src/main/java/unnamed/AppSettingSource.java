/*
 * Maybe source that reads one AppSettings entry, stored as JSON under a key built from the given
 * key. It succeeds with the parsed value, or completes empty when nothing usable is stored.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class AppSettingSource implements MaybeOnSubscribe<AppSettings> {
  public final String key;
  public final AppComponent settings;

  @Override
  public final void subscribe(MaybeEmitter<AppSettings> emitter) {
    AppComponent settings = this.settings;
    String key = this.key;

    GsonStore store = settings.store;
    // A missing entry defaults to the empty string, which the check below treats as absent.
    String json = store.plainPrefs.getString(String.format("liquid.app_setting_%s", key), "");
    AppSettings setting = null;

    if (!FormatUtils.isNullOrEmpty(json)) {
      setting = store.gson.fromJson(json, AppSettings.class);
    }

    // Gson returns null for some input, such as the JSON literal null, so that case also completes
    // empty.
    if (setting != null) {
      emitter.onSuccess(setting);
    } else {
      emitter.onComplete();
    }
  }

  public AppSettingSource(AppComponent settings, String key) {
    this.settings = settings;
    this.key = key;
  }
}
