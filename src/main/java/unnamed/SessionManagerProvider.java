/*
 * Returns SessionManager.getInstance for the module's context on each get().
 */
package unnamed;

import javax.inject.Provider;

public final class SessionManagerProvider implements Provider<SessionManager> {
    public final Module module;

    public SessionManagerProvider(Module module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        return SessionManager.getInstance(module.context);
    }
}
