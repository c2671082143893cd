package unnamed;

import io.reactivex.Observable;

/**
 * Data of the add-withdrawal-address screen: the currency (its network name), the FIO and
 * memo/tag settings, and the address requests (POST crypto_withdrawal_addresses, verify,
 * get_pub_address).
 */
public class CryptoCurrencyRepository extends AccountDataRepository {
    public final NetworkService api;
    public final RemoteConfigManager settings;

    public CryptoCurrencyRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.api = apiService;
        this.settings = remoteConfigManager;
    }

    /** The currency details; their network label is shown under the address. */
    public Observable<Currency> loadNetworkName(String currency) {
        return fetchCurrencyInfo(currency).toObservable();
    }
}
