package unnamed;

/**
 * Data of the fiat withdrawal: the account, the currency, the user's banks, the fee estimate and
 * the withdrawal itself (POST withdrawals).
 */
public class WithdrawRepository extends AccountDataRepository {
    public final NetworkService apiService;

    public WithdrawRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.apiService = apiService;
    }
}
