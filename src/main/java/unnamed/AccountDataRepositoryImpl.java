package unnamed;

/**
 * Adds nothing; all three services go straight to AccountDataRepository.
 */
public class AccountDataRepositoryImpl extends AccountDataRepository {
    public AccountDataRepositoryImpl(NetworkService networkService, LocalService localService, AppDataService appDataService) {
        super(networkService, localService, appDataService);
    }
}
