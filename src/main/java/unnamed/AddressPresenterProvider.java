package unnamed;

public final class AddressPresenterProvider implements Provider2 {
    public final Provider2<LocalServiceHost> provider;

    public AddressPresenterProvider(Provider2<LocalServiceHost> provider2) {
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
