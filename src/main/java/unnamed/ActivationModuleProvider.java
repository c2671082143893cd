/*
 * A javax.inject Provider whose get requires the module field to be non-null and then returns what
 * ActivationPresenter.create() gives on that call. A null presenter is thrown as a
 * NullPointerException instead of being returned.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class ActivationModuleProvider implements Provider {

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        ActivationPresenter presenter = ActivationPresenter.create();
        if (presenter == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        } else {
            return presenter;
        }
    }

    public final ActivationModule module;

    public ActivationModuleProvider(ActivationModule module) {
        super();
        this.module = module;
    }

}
