package unnamed;

public final class ViewModelProviderFactory implements Provider2 {
    public final Provider2<DefaultServiceInteractor> provider;

    public ViewModelProviderFactory(Provider2<DefaultServiceInteractor> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new MarketUpdateSource(this.provider.get());
    }
}
