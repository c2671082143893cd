/*
 * Each get call wraps whatever the CurrencyRepositoryImpl provider returns in a new
 * BiometricSetupHolder.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderWrapper implements Provider {
	public final Provider<CurrencyRepositoryImpl> provider;

	public ProviderWrapper(Provider<CurrencyRepositoryImpl> provider) {
		this.provider = provider;
	}

	@Override
	public Object get() {
		return new BiometricSetupHolder(this.provider.get());
	}
}
