package unnamed;

/**
 * Interactor of the fiat deposit bank instructions; its data manager reads the banks of a
 * currency from the cache and from GET banks.
 */
public class DepositFiatDetailInteractor extends BaseInteractor<DepositFiatDetailCallback, DepositFiatDetailRepository> {

    public DepositFiatDetailInteractor(DepositFiatDetailRepository repository) {
        this.dataManager = repository;
    }
}
