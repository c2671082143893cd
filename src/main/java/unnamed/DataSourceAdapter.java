package unnamed;

/**
 * Adds nothing to AccountDataRepository and only forwards the three services.
 */
public class DataSourceAdapter extends AccountDataRepository {
    public final NetworkService apiService;

    public DataSourceAdapter(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.apiService = apiService;
    }
}
