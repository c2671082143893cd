/*
 * Supplies a new AccountInformationPresenter on each get call, built with the repository the
 * wrapped provider returns.
 */
package unnamed;

import javax.inject.Provider;

public final class AccountInformationPresenterProvider implements Provider<AccountInformationPresenter> {
    public final Provider<AccountInformationRepository> delegate;

    public AccountInformationPresenterProvider(Provider<AccountInformationRepository> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccountInformationPresenter get() {
        // The repository is requested again per call, so whether presenters share it depends on
        // the wrapped provider.
        return new AccountInformationPresenter(this.delegate.get());
    }
}
