package unnamed;

public class PresenterWrapper extends BaseInteractor<OrderListView2, WithdrawalPresenter> {

	public PresenterWrapper(WithdrawalPresenter withdrawalPresenter) {
		// The withdrawal presenter passed in is the data manager; the view is attached later.
		this.dataManager = withdrawalPresenter;
	}
}
