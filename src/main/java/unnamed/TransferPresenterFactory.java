package unnamed;

/**
 * Builds a transfer presenter from the view and argument providers.
 */
public final class TransferPresenterFactory implements Provider2 {
    public final Provider2<TransferView> viewProvider;
    public final Provider2<CurrencyUtils.Builder> argsProvider;

    public TransferPresenterFactory(Provider2<TransferView> viewProvider, Provider2<CurrencyUtils.Builder> argsProvider) {
        this.viewProvider = viewProvider;
        this.argsProvider = argsProvider;
    }

    /**
     * Each call returns a new presenter.
     */
    @Override
    public Object get() {
        return new TransferPresenter(this.viewProvider.get(), this.argsProvider.get());
    }
}
