package unnamed;

public final class PositionsHomeInteractorFactory implements Provider2 {
    public final Provider2<RealtimeBalanceService> firstProvider;
    public final Provider2<SessionManager> secondProvider;

    public PositionsHomeInteractorFactory(Provider2<RealtimeBalanceService> provider, Provider2<SessionManager> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    /**
     * Each call builds a new PositionsHomeInteractor with current values from both providers.
     */
    @Override // unnamed.Provider2
    public Object get() {
        return new PositionsHomeInteractor(this.firstProvider.get(), this.secondProvider.get());
    }
}
