package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public abstract class ContextAwareComponent extends AppGlideModule {
    /**
     * Enabled by default, and register does nothing unless a subclass overrides it.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder registry) {
        // Do nothing.
    }

    /** Whether Glide also reads modules listed in the manifest (= isEnabled). */
    @Override
    public boolean isManifestParsingEnabled() {
        return isEnabled();
    }
}
