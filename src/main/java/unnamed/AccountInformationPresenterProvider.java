package unnamed;

public final class AccountInformationPresenterProvider implements Provider2<AccountInformationPresenter> {
    public final Provider2<AccountInformationRepository> delegate;

    public AccountInformationPresenterProvider(Provider2<AccountInformationRepository> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccountInformationPresenter get() {
        // Builds a new presenter on every get(), asking the delegate for the repository each time.
        return new AccountInformationPresenter(this.delegate.get());
    }
}
