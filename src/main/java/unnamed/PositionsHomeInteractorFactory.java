/*
 * Supplies PositionsHomeInteractor instances for injection, each built from a
 * RealtimeBalanceService and a SessionManager taken from the two providers held here.
 */
package unnamed;

import javax.inject.Provider;

public final class PositionsHomeInteractorFactory implements Provider {
    /**
     * Feeds the interactor's first constructor argument; the second provider feeds the second.
     */
    public final Provider<RealtimeBalanceService> firstProvider;
    public final Provider<SessionManager> secondProvider;

    public PositionsHomeInteractorFactory(Provider<RealtimeBalanceService> provider, Provider<SessionManager> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    /**
     * Each call builds a new PositionsHomeInteractor with current values from both providers.
     */
    @Override // javax.inject.Provider
    public Object get() {
        return new PositionsHomeInteractor(this.firstProvider.get(), this.secondProvider.get());
    }
}
