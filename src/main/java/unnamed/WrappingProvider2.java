package unnamed;

public final class WrappingProvider2 implements Provider2 {

    public final Provider2<DependencyPresenter> provider;
    public WrappingProvider2(Provider2<DependencyPresenter> provider) {
        this.provider = provider;
    }

    /**
     * Builds a new ChartPresenter on every call and never caches one.
     */
    @Override
    public Object get() {
        ChartPresenter presenter = new ChartPresenter(provider.get());
        return presenter;
    }

}
