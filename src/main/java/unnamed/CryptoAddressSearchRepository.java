package unnamed;

/**
 * Data manager of the withdrawal address search (network and local services).
 */
public class CryptoAddressSearchRepository extends AccountDataRepository {
    public CryptoAddressSearchRepository(NetworkService apiService, LocalService localService) {
        super(apiService, localService);
    }
}
