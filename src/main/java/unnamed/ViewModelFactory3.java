package unnamed;

/**
 * Data manager of the withdrawal address search (network and local services).
 */
public class ViewModelFactory3 extends AccountDataRepository {
    public ViewModelFactory3(ApiService2 apiService, LocalService localService) {
        super(apiService, localService);
    }
}
