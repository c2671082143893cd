package unnamed;

/**
 * Data of the splash screen: the local store (developer settings, stored in-app message, login
 * state), the API and the cached server data.
 */
public class StartDataManager {

    public final NetworkService api;

    public final LocalService dataStore;

    public final RemoteConfigManager cache;

    public StartDataManager(NetworkService api, LocalService dataStore, RemoteConfigManager cache) {
        this.api = api;
        this.dataStore = dataStore;
        this.cache = cache;
    }
}
