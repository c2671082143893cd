package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.Intent;

import mobi.gartator.ui.deposit.SelectAccountFragment;
import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;

/**
 * Runs a picked account once the keyboard is gone: a deposit opens the deposit screen (FIO flow
 * when the FIO banner started it); within another flow the history opens ("transaction") or the
 * currency goes back to the caller (quick exchange).
 */
public final class AccountSelectionTask implements Runnable {
    public final SelectAccountFragment fragment;
    public final Currency currency;
    public final UserInfo userInfo;
    public final boolean isDeposit;

    public AccountSelectionTask(SelectAccountFragment fragment, Currency currency, UserInfo userInfo, boolean isDeposit) {
        this.fragment = fragment;
        this.currency = currency;
        this.userInfo = userInfo;
        this.isDeposit = isDeposit;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        SelectAccountPresenter presenter = fragment.presenter;
        if (isDeposit) {
            boolean fioFlow = presenter.isNewDeposit;
            presenter.isNewDeposit = false;
            presenter.isDepositStarted = true;
            IntentNavigator.openDeposit((FragmentActivity) activity, currency, userInfo, fioFlow);
        } else if ("transaction".equals(fragment.screenType)) {
            Intent intent = new Intent(activity, AccountHistoryActivity.class);
            intent.putExtra("currency_key", currency.currency);
            activity.startActivity(intent);
        } else {
            Intent data = new Intent();
            // the quick exchange tabs read the picked currency and the side it was picked for
            data.putExtra("currency_sending_back", currency.currency);
            if (fragment.qexType != null) data.putExtra("qex_type", fragment.qexType.name());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
