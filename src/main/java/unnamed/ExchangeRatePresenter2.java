package unnamed;

/**
 * Adds no behaviour; only the type differs from AccountDataRepository.
 */
public class ExchangeRatePresenter2 extends AccountDataRepository {
    public ExchangeRatePresenter2(ApiService2 apiService, LocalService localService) {
        super(apiService, localService);
    }
}
