package unnamed;

/**
 * Forwards the three services to AccountDataRepository unchanged and adds nothing else.
 */
public class WalletPresenterImpl extends AccountDataRepository
{
    public WalletPresenterImpl(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager)
    {
        super(apiService, localService, remoteConfigManager);
    }
}
