package unnamed;

import io.reactivex.internal.operators.maybe.MaybeCreate;

public final class AppSettingSource implements MaybeOnSubscribe {
  public final String key;
  public final AppComponent settings;

  @Override
  public final void subscribe(MaybeEmitter emitter) {
    AppComponent settings = this.settings;
    String key = this.key;

    GsonStore store = settings.gsonStore;
    // The key is built from the setting name, e.g. the name theme gives liquid.app_setting_theme.
    // A missing preference reads as an empty string.
    String json = store.preferences.getString(String.format("liquid.app_setting_%s", key), "");
    AppSettings setting = null;

    if (!FormatUtils.isNullOrEmpty(json)) {
      setting = store.gson.fromJson(json, AppSettings.class);
    }

    // An empty value or a null parse result completes without emitting.
    if (setting != null) {
      ((MaybeCreate.Emitter) emitter).onSuccess(setting);
    } else {
      ((MaybeCreate.Emitter) emitter).onComplete();
    }
  }

  public AppSettingSource(AppComponent settings, String key) {
    this.settings = settings;
    this.key = key;
  }
}
