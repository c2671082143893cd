/*
 * Maps a Product to its base currency's info, fetched through the repository, and passes each
 * result to a SymbolInfoApplier built around the stored OrderInfo.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class BaseCurrencyMapper implements Function {
	public final AccountRepository currencyRepository;
	public final OrderInfo orderInfo;

	@Override
	public final Object apply(Object obj) {
		// The input must be a Product; any other type throws ClassCastException before any fetch
		// starts.
		return this.currencyRepository.fetchCurrencyInfo(((Product) obj).baseCurrency).map(new SymbolInfoApplier(this.orderInfo));
	}

	public BaseCurrencyMapper(AccountRepository accountRepository, OrderInfo orderInfo) {
		this.currencyRepository = accountRepository;
		this.orderInfo = orderInfo;
	}
}
