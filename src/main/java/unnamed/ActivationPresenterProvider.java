/*
 * Supplies the ActivationPresenter for injection by handing back ActivationPresenter.getInstance()
 * instead of building a new presenter.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class ActivationPresenterProvider implements Provider<ActivationPresenter> {
    public final Module module;

    public ActivationPresenterProvider(Module module) {
        this.module = module;
    }

    @Override
    public ActivationPresenter get() {
        // A null module makes get throw NullPointerException before any presenter is fetched.
        Objects.requireNonNull(module);
        return ActivationPresenter.getInstance();
    }
}
