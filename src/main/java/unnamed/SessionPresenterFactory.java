package unnamed;

public final class SessionPresenterFactory implements Provider2 {
    public final Provider2<FeeHelper> sessionProvider;
    public final Provider2<CurrencyUtils.Builder> serviceProvider;

    public SessionPresenterFactory(Provider2<FeeHelper> sessionProvider, Provider2<CurrencyUtils.Builder> serviceProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        // Each get() builds a new presenter and draws both dependencies fresh from their
        // providers.
        return new TrailingStopOrderPresenter(this.sessionProvider.get(), this.serviceProvider.get());
    }
}
