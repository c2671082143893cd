/*
 * Runnable that, when run, passes the memo-type dialog and the activity's support fragment manager
 * to AppUtils.showDialogIfNotAdded.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add.AddCryptoAddressActivity;

public final class FragmentShowRunnable implements Runnable {
    public final AddCryptoAddressActivity activity;
    public final MemoTypeDialog fragment;

    public FragmentShowRunnable(AddCryptoAddressActivity addCryptoAddressActivity, MemoTypeDialog memoTypeDialog) {
        this.activity = addCryptoAddressActivity;
        this.fragment = memoTypeDialog;
    }

    @Override
    public final void run() {
        // The fragment manager is fetched when the runnable executes, not when it is constructed.
        AppUtils.showDialogIfNotAdded(this.fragment, this.activity.getSupportFragmentManager());
    }
}
