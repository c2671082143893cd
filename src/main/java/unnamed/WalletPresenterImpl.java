package unnamed;

/**
 * Adds nothing to AccountDataRepository; it only passes the three services through.
 */
public class WalletPresenterImpl extends AccountDataRepository
{
    public WalletPresenterImpl(ApiService2 apiService, LocalService localService, RemoteConfigManager remoteConfigManager)
    {
        super(apiService, localService, remoteConfigManager);
    }
}
