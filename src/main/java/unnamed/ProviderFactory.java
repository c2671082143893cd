package unnamed;

/**
 * Each get() builds a new PositionPresenter; nothing is cached.
 */
public final class ProviderFactory implements Provider2 {
    public final Provider2<PositionsDataHolder> provider;

    @Override
    public Object get() {
        return new PositionPresenter(this.provider.get());
    }

    public ProviderFactory(Provider2<PositionsDataHolder> provider) {
        this.provider = provider;
    }
}
