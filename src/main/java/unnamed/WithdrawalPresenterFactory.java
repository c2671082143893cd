package unnamed;

public final class WithdrawalPresenterFactory implements Provider2 {

    public final Provider2<ApiService2> primaryProvider;
    public final Provider2<LocalService> secondaryProvider;

    public WithdrawalPresenterFactory(Provider2<ApiService2> primaryProvider, Provider2<LocalService> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * Each call builds a new WithdrawalPresenter from whatever the two providers return at that
     * moment.
     */
    @Override
    public Object get() {
        return new WithdrawalPresenter(primaryProvider.get(), secondaryProvider.get());
    }
}
