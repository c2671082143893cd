package unnamed;

public final class ProviderWrapper implements Provider2 {
	public final Provider2<CurrencyRepositoryImpl> provider;

	public ProviderWrapper(Provider2<CurrencyRepositoryImpl> provider) {
		this.provider = provider;
	}

	@Override
	public Object get() {
		// Creates a new holder on every call, and nothing is cached between calls.
		return new BiometricSetupHolder(this.provider.get());
	}
}
