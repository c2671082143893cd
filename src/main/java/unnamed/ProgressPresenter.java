/*
 * Presenter for the fiat deposit detail screen; the constructor makes itself the interactor's
 * view. Every result callback hides loading and sets the button from skipToLastStep; success also
 * shows the bank details, and errors also show a message.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

public class ProgressPresenter extends BasePresenter<DepositFiatDetailView, DepositFiatDetailInteractor>
						implements DepositFiatDetailCallback{

	/**
	 * False by default, so the button stays disabled after each result unless a caller sets this
	 * first.
	 */
	public boolean skipToLastStep = false;

	public ProgressPresenter(Context context, DepositFiatDetailInteractor ordersPresenter) {
		this.context = context;
		this.interactor = ordersPresenter;
		ordersPresenter.view = this;
	}

	@Override
	public void onEmpty() {
		view.hideLoading();
		view.setButtonEnabled(skipToLastStep);
	}

	@Override
	public void onSuccess(BankDetails v) {
		view.hideLoading();
		view.showBankDetails(v);
		view.setButtonEnabled(skipToLastStep);
	}

	@Override
	public void onError(Throwable e) {
		view.hideLoading();
		view.setButtonEnabled(skipToLastStep);
		view.showMessage(AppUtils.getErrorMessage(context, e));
	}

	@Override
	public void onSessionStateChanged(boolean valid) {

	}
}
