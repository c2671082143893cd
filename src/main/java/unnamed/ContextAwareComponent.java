package unnamed;

import android.content.Context;

public abstract class ContextAwareComponent extends BaseGlideModule implements ModuleLifecycle {
    /**
     * Enabled by default, and register does nothing unless a subclass overrides it.
     */
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void register(Context context, ModuleRegistry registry) {
        // Do nothing.
    }
}
