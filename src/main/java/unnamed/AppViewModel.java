package unnamed;

/**
 * Subclass of BaseViewModel (AccountDataRepository) with no members of its own beyond the
 * constructor that hands it the three services.
 */
public class AppViewModel extends AccountDataRepository {
    public AppViewModel(NetworkService networkService, LocalService localService, RemoteConfigManager appDataService) {
        super(networkService, localService, appDataService);
    }
}
