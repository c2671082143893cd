package unnamed;

public class PresenterWrapper extends BasePresenter2<OrderListView2, WithdrawalPresenter> {

	public PresenterWrapper(WithdrawalPresenter withdrawalPresenter) {
		// The withdrawal presenter passed in is stored in the view field.
		this.view = withdrawalPresenter;
	}
}
