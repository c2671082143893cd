package unnamed;

/**
 * Adds nothing to ServiceBase and only forwards the three services.
 */
public class DataSourceAdapter extends ServiceBase {
    public DataSourceAdapter(ApiService2 apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }
}
