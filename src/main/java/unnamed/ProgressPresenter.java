package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class ProgressPresenter extends BasePresenter<WalletView2, OrdersPresenter2>
						implements PresenterViewB{

	public boolean loading = false;

	public ProgressPresenter(Context context, OrdersPresenter2 ordersPresenter) {
		this.context = context;
		this.subscriptions = ordersPresenter;
		// The presenter registers itself as the orders presenter's callback, so results from it
		// arrive in the methods below.
		ordersPresenter.callback = this;
	}

	@Override
	public void onEmpty() {
		view.showLoading();
		view.setButtonEnabled(loading);
	}

	@Override
	public void onSuccess(DetailInfo v) {
		view.showLoading();
		view.showDetails(v);
		view.setButtonEnabled(loading);
	}

	@Override
	public void onError(Throwable e) {
		view.showLoading();
		view.setButtonEnabled(loading);
		view.showMessage(AppUtils.getErrorMessage(context, e));
	}

	@Override
	public void onSessionStateChanged(boolean valid) {

	}
}
