/*
 * Adds nothing to AccountDataRepository; the constructor passes the three services straight to the
 * superclass.
 */
package unnamed;

public class DependencyPresenter extends AccountDataRepository {

    public DependencyPresenter(NetworkService apiService, LocalService localService,
                               RemoteConfigManager remoteConfig) {
        super(apiService, localService, remoteConfig);
    }
}
