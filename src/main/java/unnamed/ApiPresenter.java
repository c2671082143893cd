/*
 * Adds nothing to AccountDataRepository; it passes its three services straight to the superclass
 * constructor.
 */
package unnamed;

public class ApiPresenter extends AccountDataRepository {

    public ApiPresenter(NetworkService mApiService2, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(mApiService2, localService, remoteConfigManager);
    }
}
