package unnamed;

import javax.inject.Provider;

public final class AddressPresenterProvider implements Provider {
    public final Provider<LocalServiceHost> provider;

    public AddressPresenterProvider(Provider<LocalServiceHost> provider2) {
        this.provider = provider2;
    }

    /**
     * Each call builds a new AddressPresenter from whatever the provider returns (the AddressPresenter
     * data manager, a LocalServiceHost).
     */
    @Override
    public Object get() {
        return new AddressPresenter(this.provider.get());
    }
}
