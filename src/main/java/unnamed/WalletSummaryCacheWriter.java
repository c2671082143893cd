package unnamed;

import io.reactivex.functions.Consumer;

public final class WalletSummaryCacheWriter implements Consumer {
	public final AccountDataRepository host;

	@Override
	public final void accept(Object obj) {
		AccountDataRepository accountDataRepository = host;
		StringListValue values = (StringListValue)obj;
		// Values are kept on the API client before saving; if that throws, nothing is saved.
		accountDataRepository.apiClient.setValues(values);
		accountDataRepository.userSession.saveFundingCurrencyList(values);
	}

	public WalletSummaryCacheWriter(AccountDataRepository accountDataRepository) {
		this.host = accountDataRepository;
	}
}
