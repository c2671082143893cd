package unnamed;

public final class WrappingProvider implements Provider2 {
    public final Provider2<ViewInteractor> provider;

    public WrappingProvider(Provider2<ViewInteractor> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ViewPresenter(this.provider.get());
    }
}
