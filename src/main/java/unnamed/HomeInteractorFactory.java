/*
 * Provider that builds a new HomeInteractor on every get, each from whatever SettingsViewModel the
 * wrapped provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class HomeInteractorFactory implements Provider {
    public final Provider<SettingsViewModel> provider;

    public HomeInteractorFactory(Provider<SettingsViewModel> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new HomeInteractor(this.provider.get());
    }
}
