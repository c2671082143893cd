/*
 * Subclass of AccountDataRepository that adds nothing and passes its three services straight to
 * the parent constructor.
 */
package unnamed;

public class TradingPresenter extends AccountDataRepository {

    public TradingPresenter(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }
}
