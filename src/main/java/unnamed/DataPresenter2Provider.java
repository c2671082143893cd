package unnamed;

public final class DataPresenter2Provider implements Provider2 {
    public final Provider2<NetworkInteractor> delegate;

    public DataPresenter2Provider(Provider2<NetworkInteractor> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Every get creates a new DataPresenter2; nothing is cached here.
        return new DataPresenter2((NetworkInteractor) this.delegate.get());
    }
}
