package unnamed;

/**
 * Builds a new PriceLadderCalculator on every get(). Each of the four dependencies is fetched from
 * its provider at that moment, in constructor argument order.
 */
public final class PriceLadderCalculatorFactory implements Provider2 {
    public final Provider2<ApiService2> networkServiceProvider;
    public final Provider2<LocalService> localServiceProvider;
    public final Provider2<RemoteConfigManager> appDataServiceProvider;
    public final Provider2<RealtimeSocketManager> socketManagerProvider;

    public PriceLadderCalculatorFactory(Provider2<ApiService2> provider, Provider2<LocalService> provider2, Provider2<RemoteConfigManager> provider3, Provider2<RealtimeSocketManager> provider4) {
        this.networkServiceProvider = provider;
        this.localServiceProvider = provider2;
        this.appDataServiceProvider = provider3;
        this.socketManagerProvider = provider4;
    }

    @Override
    public Object get() {
        return new PriceLadderCalculator(this.networkServiceProvider.get(), this.localServiceProvider.get(), this.appDataServiceProvider.get(), this.socketManagerProvider.get());
    }
}
