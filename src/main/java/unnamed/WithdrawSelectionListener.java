/*
 * Turns the selected preset index into a share of the loaded free balance and shows it as the
 * presenter view's subtitle.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

public final class WithdrawSelectionListener  implements SelectionLayout.OnItemSelectListener{

    public final WithdrawFiatActivity activity;

    public WithdrawSelectionListener(WithdrawFiatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index, String value) {
        final WithdrawFiatActivity activity = this.activity;
        final int itemCount = WithdrawFiatActivity.presetPercentages.length;
        WithdrawFiatPresenter presenter = activity.presenter;
        Account account = presenter.balance;
        String amount = "0.0";
        if(account != null){
            // Index i gives (i + 1) / n of the free balance; with four presets index 1 is 0.5, so
            // a balance of 10 gives 5 at the account's precision. With no balance loaded the text
            // stays 0.0.
            final float percentage = (index + 1) / (float) itemCount;
            amount = FormatUtils.formatFixed(
                    account.freeBalance * percentage, account.precision);
        }
        presenter.view.showSubtitle(amount);
    }
}
