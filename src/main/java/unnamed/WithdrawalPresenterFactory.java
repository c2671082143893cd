/*
 * Provider that builds a new WithdrawalPresenter on every get() from the network and local
 * services its two providers return. Nothing is cached here, so each call asks both providers
 * again.
 */
package unnamed;

import javax.inject.Provider;

public final class WithdrawalPresenterFactory implements Provider {

    public final Provider<NetworkService> primaryProvider;
    public final Provider<LocalService> secondaryProvider;

    public WithdrawalPresenterFactory(Provider<NetworkService> primaryProvider, Provider<LocalService> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public Object get() {
        return new WithdrawalPresenter(primaryProvider.get(), secondaryProvider.get());
    }
}
