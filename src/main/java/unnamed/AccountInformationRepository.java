/*
 * Adds no behaviour: the constructor passes the network, local, remote-config and realtime socket
 * services straight to AccountInformationModel.
 */
package unnamed;

/**
 * AccountInformationModel under the name AccountInformationPresenterProvider gives it.
 */
public class AccountInformationRepository extends AccountInformationModel {
    public AccountInformationRepository(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
            RealtimeSocketManager realtimeSocketManager) {
        super(api, localService, remoteConfigManager, realtimeSocketManager);
    }
}
