/*
 * Supplies a new AccountInfoSource on every get() call, built from whatever DefaultDataManager the
 * wrapped provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class AccountInfoSourceProvider implements Provider {

    @Override
    public Object get() {
        return new AccountInfoSource(this.provider.get());
    }
    public final Provider<DefaultDataManager> provider;

    public AccountInfoSourceProvider(Provider<DefaultDataManager> mDefaultDataManager) {
        this.provider = mDefaultDataManager;
    }
}
