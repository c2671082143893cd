package unnamed;

/**
 * Builds a new HomeInteractor on every get from whatever the provider returns.
 */
public final class HomeInteractorFactory implements Provider2 {
    public final Provider2<SettingsViewModel> provider;

    public HomeInteractorFactory(Provider2<SettingsViewModel> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new HomeInteractor(this.provider.get());
    }
}
