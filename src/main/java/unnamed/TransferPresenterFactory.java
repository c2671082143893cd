/*
 * Provider that creates a new TransferPresenter on every get(), passing it a view and a
 * CurrencyUtils.Builder obtained from the two injected providers.
 */
package unnamed;

import javax.inject.Provider;

public final class TransferPresenterFactory implements Provider {
    public final Provider<TransferView> viewProvider;
    public final Provider<CurrencyUtils.Builder> argsProvider;

    public TransferPresenterFactory(Provider<TransferView> viewProvider, Provider<CurrencyUtils.Builder> argsProvider) {
        this.viewProvider = viewProvider;
        this.argsProvider = argsProvider;
    }

    @Override
    public Object get() {
        return new TransferPresenter(this.viewProvider.get(), this.argsProvider.get());
    }
}
