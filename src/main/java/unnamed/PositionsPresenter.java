package unnamed;

/**
 * The positions list's data manager: the account data repository on the network, local and
 * remote config services (PositionItemPresenter's).
 */
public class PositionsPresenter extends AccountDataRepository {

    public PositionsPresenter(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }
}
