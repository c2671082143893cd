/*
 * Creates a new AppConfig from the module's context field on every get() call, so no instance is
 * cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class AppConfigProvider implements Provider {

    @Override
    public Object get() {
        return new AppConfig(this.module.context);
    }

    public final Module module;

    public AppConfigProvider(Module module2) {
        this.module = module2;
    }
}
