package unnamed;

public final class DisableTfaInteractorProvider implements Provider2 {
    public final Provider2<NetworkInteractor> delegate;

    public DisableTfaInteractorProvider(Provider2<NetworkInteractor> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Every get creates a new DisableTfaInteractor; nothing is cached here.
        return new DisableTfaInteractor(this.delegate.get());
    }
}
