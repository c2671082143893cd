/*
 * Wraps the local store for the developer options screen: the nested Preferences reads the
 * endpoint, pusher key and pusher host as Singles and writes them straight through, while
 * getUserInfo tells the screen whether someone is signed in.
 */
package unnamed;

import io.reactivex.Single;

/**
 * Reads and writes the backend settings the app connects with (endpoint, pusher key and host,
 * analytics switch) in the local store.
 */
public class DeveloperOptionRepository {

    public final NetworkService apiService;
    public final LocalService localService;
    public final RemoteConfigManager configManager;
    public final Preferences preferences;

    public DeveloperOptionRepository(NetworkService apiService, LocalService localService, RemoteConfigManager configManager) {
        this.apiService = apiService;
        this.localService = localService;
        this.configManager = configManager;
        // Built over the same LocalService passed in, so reads and writes through preferences hit
        // the store this repository holds.
        this.preferences = new Preferences(localService);
    }

    /**
     * The signed-in user kept on this device; fails when nobody is signed in.
     */
    public Single<UserInfo> getUserInfo() {
        // An empty store completes the Maybe, which toSingle turns into a NoSuchElementException
        // error.
        return localService.observeUserInfo().toSingle();
    }

    public static class Preferences {
        public final LocalService localService;

        public Preferences(LocalService localService) {
            this.localService = localService;
        }

        public Single<String> getEndpoint() {
            // An unset value emits an empty string rather than an error, and the two pusher reads
            // below do the same.
            return localService.observeEndPoint().toSingle("");
        }

        public Single<String> getPusherKey() {
            return localService.observePusherKey().toSingle("");
        }

        public Single<String> getPusherHost() {
            return localService.observePusherHost().toSingle("");
        }

        /**
         * Writes go straight to the store unchecked; an empty string is stored as given.
         */
        public void setEndpoint(String endpoint) {
            localService.setEndPoint(endpoint);
        }

        public void setPusherKey(String pusherKey) {
            localService.setPusherKey(pusherKey);
        }

        public void setPusherHost(String pusherHost) {
            localService.setPusherHost(pusherHost);
        }

        public boolean isGgAnalyticsEnabled() {
            return localService.isAnalyticsEnabled();
        }

        public void setGgAnalyticsEnabled(boolean enabled) {
            localService.setAnalyticsEnabled(enabled);
        }
    }
}
