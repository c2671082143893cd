/*
 * Shows the loading state first, then asks the presenter's interactor to load the reserved
 * balances of the presenter's account.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;

/**
 * A tap on the locked balance loads and shows its breakdown.
 */
public class ReservedBalanceClickListener implements View.OnClickListener {
    public final AccountDetailActivity activity;

    public ReservedBalanceClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FundingPresenter presenter = activity.presenter;
        // The cast below throws unless the interactor is an AccountDetailInteractor.
        presenter.view.showLoading();
        ((AccountDetailInteractor) presenter.interactor).loadReservedBalances(presenter.account);
    }
}
