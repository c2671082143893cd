package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

/**
 * A memo type picked in the memo type sheet: shown on the withdraw screen; "none" clears and
 * disables the memo field, any other type enables it.
 */
public final class MemoTypeSelectListener implements MemoTypeDialog.MemoTypeListener {
    public final WithdrawCryptoActivity activity;

    public MemoTypeSelectListener(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String selected) {
        activity.memoLabel = selected;
        activity.memoTypeTv.setText(selected);
        if (selected.equalsIgnoreCase(activity.getString(com.gartator.liquid.R.string.memo_type_label_none))) {
            activity.clearSubAddress();
        } else {
            activity.subAddressEdt.setEnabled(true);
        }
        activity.updateNextButton();
    }
}
