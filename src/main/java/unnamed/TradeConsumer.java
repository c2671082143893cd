package unnamed;

import io.reactivex.functions.Consumer;

public final class TradeConsumer implements Consumer {
	public final AccountDataRepository host;

	@Override
	public final void accept(Object obj) {
		AccountDataRepository accountDataRepository = host;
		StringListValue values = (StringListValue)obj;
		// Values are sent through the API client before saving; if sending throws, nothing is
		// saved.
		accountDataRepository.apiClient.sendValues(values);
		accountDataRepository.userSession.saveValues(values);
	}

	public TradeConsumer(AccountDataRepository accountDataRepository) {
		this.host = accountDataRepository;
	}
}
