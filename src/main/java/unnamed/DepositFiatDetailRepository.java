package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The banks a fiat deposit is sent to: cached per currency in the local store, and fetched from
 * GET banks (each fetch refreshes the cache, see BankRecordMapper).
 */
public class DepositFiatDetailRepository extends AccountDataRepository {
    /** Where the cached banks are read. */
    public final DepositFiatDetailRepository cache = this;
    /** Where the banks are fetched. */
    public final DepositFiatDetailRepository api = this;
    public final NetworkService network;

    public DepositFiatDetailRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.network = apiService;
    }

    public Maybe<BankDetails> loadBankDetails(String currency) {
        return getUserSession().observeBankInformation(currency).map(BankDetails::from);
    }

    public Single<BankInformation> fetchBankDetails(String currency) {
        return network.getNotificationList(currency);
    }
}
