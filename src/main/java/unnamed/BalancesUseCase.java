package unnamed;

/**
 * Gives the balance loaders access to the network service (reserved balance details).
 */
public class BalancesUseCase {
    public final NetworkService repository;

    public BalancesUseCase(NetworkService repository) {
        this.repository = repository;
    }
}
