/*
 * Provider that returns a new RemoteConfigManager on each get call.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class ModuleProvider implements Provider {
    public final Module module;

    public ModuleProvider(Module module) {
        this.module = module;
    }

    public final Object get() {
        // A null module throws NullPointerException here, at get time, not at construction.
        Objects.requireNonNull(this.module);
        return new RemoteConfigManager();
    }
}
