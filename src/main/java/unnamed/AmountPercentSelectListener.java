package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

/**
 * A percentage chip fills the amount with that share of the free balance (the last chip is the
 * whole balance).
 */
public final class AmountPercentSelectListener implements SelectionLayout.OnItemSelectListener {
    public final WithdrawCryptoActivity activity;

    public AmountPercentSelectListener(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, String value) {
        CryptoWithdrawPresenter presenter = activity.presenter;
        int itemCount = WithdrawCryptoActivity.amountPercents.length;
        float share = (index + 1) / (float) itemCount;
        int precision = presenter.precision > 0 ? presenter.precision : 8;
        String amount = FormatUtils.formatFixed(presenter.freeBalance * share, precision);
        activity.amountEdt.setText(amount);
        activity.amountEdt.requestFocus();
    }
}
