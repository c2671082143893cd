package unnamed;

/**
 * Adds nothing to AccountDataRepository; it only forwards constructor arguments.
 */
public class ComponentViewModel extends AccountDataRepository {
    public ComponentViewModel(ApiService2 apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }
}
