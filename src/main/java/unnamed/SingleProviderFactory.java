package unnamed;

public final class SingleProviderFactory implements Provider2 {
    public final Provider2<LocalService> provider;

    public SingleProviderFactory(Provider2<LocalService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Creates a new repository on each call around the provided LocalService.
        return new LocalServiceHost(this.provider.get());
    }
}
