package unnamed;

import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;

/**
 * A row of the account history opens its request detail sheet.
 */
public class AccountDetailListener {
    public final AccountDetailActivity activity;

    public AccountDetailListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClicked(BaseEntity item) {
        activity.showOrderDetails(item, activity.presenter.account);
    }
}
