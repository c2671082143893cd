/*
 * Supplies the app-setting SharedPreferences, opened in private mode from the Context the injected
 * provider gives on each get call. Because Provider is used as a raw type, get returns them as
 * Object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class AppSettingPreferencesProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final ModuleParam module;

    public AppSettingPreferencesProvider(ModuleParam module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ModuleParam moduleParam = this.module;
        Context context = this.contextProvider.get();
        // Throws for a null module after the Context is already fetched but before the preferences
        // are opened; nothing else uses the module.
        Objects.requireNonNull(moduleParam);
        // Every instance opens the same "gartator_app_setting" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("gartator_app_setting", Context.MODE_PRIVATE);
        // Keeps a null from reaching consumers of a method declared non-null.
        Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}
