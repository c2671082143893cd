package unnamed;

/**
 * Data of the splash screen: the local store (developer settings, stored in-app message, login
 * state), the API and the cached server data.
 */
public class StartDataManager {

    public final ApiService2 api;

    public final LocalService dataStore;

    public final RemoteConfigManager cache;

    public StartDataManager(ApiService2 api, LocalService dataStore, RemoteConfigManager cache) {
        this.api = api;
        this.dataStore = dataStore;
        this.cache = cache;
    }
}
