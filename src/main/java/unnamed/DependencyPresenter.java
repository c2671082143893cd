package unnamed;

/**
 * Only forwards its three services to AccountDataRepository and adds no behavior.
 */
public class DependencyPresenter extends AccountDataRepository {

    public DependencyPresenter(ApiService2 apiService, LocalService localService,
                               RemoteConfigManager remoteConfig) {
        super(apiService, localService, remoteConfig);
    }
}
