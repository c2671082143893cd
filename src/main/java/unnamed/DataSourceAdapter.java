package unnamed;

/**
 * Adds nothing to AccountDataRepository and only forwards the three services.
 */
public class DataSourceAdapter extends AccountDataRepository {
    public final ApiService2 apiService;

    public DataSourceAdapter(ApiService2 apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.apiService = apiService;
    }
}
