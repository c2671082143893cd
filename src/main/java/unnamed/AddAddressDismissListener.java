/*
 * Dialog dismiss listener that, every time its dialog is dismissed, calls submitAddress on the
 * AddCryptoAddressActivity it was built with, so dismissing the dialog triggers address
 * submission.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add.AddCryptoAddressActivity;

public final class AddAddressDismissListener implements DialogInterface.OnDismissListener {
    public final AddCryptoAddressActivity activity;

    public AddAddressDismissListener(AddCryptoAddressActivity addCryptoAddressActivity) {
        this.activity = addCryptoAddressActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.submitAddress();
    }
}
