/*
 * Repository subclass that produces an account whose balance is expressed in BTC, using the
 * conversion rate stream inherited from AccountDataRepository.
 */
package unnamed;

import io.reactivex.Single;

import mobi.gartator.helpers.rate.ExchangeRateService;

public class ConvertedBalanceViewModel extends AccountDataRepository {
    public ConvertedBalanceViewModel(NetworkService apiService2, LocalService localService, RemoteConfigManager appDataService, ExchangeRateService exchangeRateService) {
        super(apiService2, localService, appDataService, exchangeRateService);
    }

    public final Single<WalletAccount> getConvertedBalance(WalletAccount account2) {
        // Rate goes from the account's own rate currency to BTC; BtcBalanceMapper then receives
        // both the rate and the account, and any error from the rate Single passes through
        // unchanged.
        return observeConversionRate(account2.getRateCurrency(), new RateCurrency("BTC", Boolean.FALSE)).flatMap(new BtcBalanceMapper(account2));
    }

    /** The account with its balance converted to BTC (= getConvertedBalance). */
    public final Single<WalletAccount> loadConvertedBalance(WalletAccount account2) {
        return getConvertedBalance(account2);
    }
}
