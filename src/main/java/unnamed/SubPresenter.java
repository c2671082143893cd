/*
 * A concrete AccountDataRepository that only forwards its four services to the superclass
 * constructor.
 */
package unnamed;

public class SubPresenter extends AccountDataRepository {

    public SubPresenter(NetworkService apiService2, LocalService localService, RemoteConfigManager appDataService, RealtimeSocketManager socketManager) {
        super(apiService2, localService, appDataService, socketManager);
    }
}
