package unnamed;

/**
 * Gives the balance loaders access to the network service (reserved balance details).
 */
public class BalancesUseCase {
    public final ApiService2 repository;

    public BalancesUseCase(ApiService2 repository) {
        this.repository = repository;
    }
}
