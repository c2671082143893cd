package unnamed;

public final class ErrorPresenter2Provider implements Provider2 {

    @Override
    public Object get() {
        // Each get() creates a new ErrorPresenter2; nothing is cached.
        ErrorPresenter2 errorPresenter2 = new ErrorPresenter2(this.provider.get());
        return errorPresenter2;
    }
    public final Provider2<ErrorRepository> provider;

    public ErrorPresenter2Provider(Provider2<ErrorRepository> provider2) {
        this.provider = provider2;
    }
}
