package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Data of the crypto withdrawal: the currency, the account, the saved withdrawal addresses, the
 * memo/tag settings and the withdrawal itself (POST crypto_withdrawals).
 */
public class WithdrawCryptoRepository extends AccountDataRepository {
    public final NetworkService apiService;
    /** The same network service, as the withdraw screen names it. */
    public final NetworkService api;
    public final RemoteConfigManager appSettings;

    public WithdrawCryptoRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.apiService = apiService;
        this.api = apiService;
        this.appSettings = remoteConfigManager;
    }

    /** The currency details of the withdrawal currency. */
    public Observable<Currency> search(String currency) {
        return fetchCurrencyInfo(currency).toObservable();
    }

    /** The user's profile: its status decides how a daily-limit error is shown. */
    public Single<UserInfo> loadWithdrawData() {
        return fetchUserProfileLive();
    }
}
