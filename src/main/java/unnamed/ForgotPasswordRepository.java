package unnamed;

/**
 * Services of the forgot-password page: the request itself goes through the API.
 */
public class ForgotPasswordRepository {

    public final NetworkService service;
    public final LocalService localService;
    public final RemoteConfigManager configManager;

    public ForgotPasswordRepository(NetworkService service, LocalService localService, RemoteConfigManager configManager) {
        this.service = service;
        this.localService = localService;
        this.configManager = configManager;
    }
}
