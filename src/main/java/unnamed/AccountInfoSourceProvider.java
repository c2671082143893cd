package unnamed;

public final class AccountInfoSourceProvider implements Provider2 {

    @Override
    public Object get() {
        // Builds a new AccountInfoSource from the provider on every get().
        return new AccountInfoSource(this.provider.get());
    }
    public final Provider2<DefaultDataManager> provider;

    public AccountInfoSourceProvider(Provider2<DefaultDataManager> mDefaultDataManager) {
        this.provider = mDefaultDataManager;
    }
}
