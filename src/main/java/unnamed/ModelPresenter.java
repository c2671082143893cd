/*
 * Interactor for bank editing whose data manager is the given repository.
 */
package unnamed;

public class ModelPresenter extends BaseInteractor<EditBankContract, EditBankRepository> {

	public ModelPresenter(EditBankRepository presenter) {
		this.dataManager = presenter;
	}
}
