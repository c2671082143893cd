package unnamed;

/**
 * Interactor of the add-bank flow; FilePagePresenter is its view.
 */
public class AddBankModel extends BaseInteractor<ResultListener, BankRepository> {
    public AddBankModel(BankRepository repository) {
        this.dataManager = repository;
    }
}
