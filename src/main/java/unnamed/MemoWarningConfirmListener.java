package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

/**
 * The user went on without a memo: the withdrawal is checked and sent as it is.
 */
public final class MemoWarningConfirmListener implements DialogInterface.OnDismissListener {
    public final WithdrawCryptoActivity activity;
    public final CryptoWithdrawalRequest request;

    public MemoWarningConfirmListener(WithdrawCryptoActivity activity, CryptoWithdrawalRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.presenter.validateWithdrawal(request);
    }
}
