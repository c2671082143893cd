/*
 * Exposes the four-service constructor of AccountDataRepository, including the remote config and
 * realtime socket managers.
 */
package unnamed;

public class QuadArgBase extends AccountDataRepository {
    public QuadArgBase(NetworkService networkService, LocalService localService,
                       RemoteConfigManager appDataService, RealtimeSocketManager realtimeSocketManager) {
        super(networkService, localService, appDataService, realtimeSocketManager);
    }
}
