package unnamed;

/**
 * Interactor of the add-bank flow; FilePagePresenter is its view.
 */
public class AddBankModel extends BasePresenter2<ResultListener, BankRepository> {
    public AddBankModel(BankRepository repository) {
        this.dataManager = repository;
    }
}
