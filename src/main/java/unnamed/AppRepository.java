package unnamed;

/**
 * The app config (maintenance mode, versions): the stored copy and where a fresh one is fetched.
 */
public class AppRepository {

    public final RemoteConfigManager configStore;

    public final ActivationPresenter configApi;

    public AppRepository(RemoteConfigManager configStore, ActivationPresenter configApi) {
        this.configStore = configStore;
        this.configApi = configApi;
    }
}
