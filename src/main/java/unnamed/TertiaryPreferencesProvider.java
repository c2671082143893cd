package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

/**
 * The plain settings file (chart settings).
 */
public final class TertiaryPreferencesProvider implements Provider2<SharedPreferences> {
    public final ModuleParam module;
    public final Provider2<Context> contextProvider;

    public TertiaryPreferencesProvider(ModuleParam module, Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        Context context = contextProvider.get();
        Objects.requireNonNull(module);
        return context.getSharedPreferences("gartator_chart_setting", Context.MODE_PRIVATE);
    }
}
