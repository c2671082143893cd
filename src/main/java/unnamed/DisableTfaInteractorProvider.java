package unnamed;

import javax.inject.Provider;

public final class DisableTfaInteractorProvider implements Provider {
    public final Provider<NetworkInteractor> delegate;

    public DisableTfaInteractorProvider(Provider<NetworkInteractor> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Every get creates a new DisableTfaInteractor; nothing is cached here.
        return new DisableTfaInteractor(this.delegate.get());
    }
}
