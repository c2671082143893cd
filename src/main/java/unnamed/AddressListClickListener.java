/*
 * Connects the address list's click callback to its SelectAddressDialog, reading the dialog's
 * listener, activity and currency to act on the tapped address and then collapsing or dismissing
 * the dialog.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select.SelectAddressDialog;

public final class AddressListClickListener implements SelectAddressAdapter.Listener {
    public final SelectAddressDialog dialog;

    public AddressListClickListener(SelectAddressDialog selectAddressDialog) {
        this.dialog = selectAddressDialog;
    }

    /**
     * A confirmed address goes to the withdraw screen; an unconfirmed one reopens its email
     * verification.
     */
    @Override
    public final void onAddressClicked(CryptoAddress address) {
        // The status match ignores case, so any casing of CONFIRMED_STATUS counts as confirmed.
        if (CryptoAddress.CONFIRMED_STATUS.equalsIgnoreCase(address.status)) {
            if (dialog.listener != null) {
                dialog.listener.onAddressSelected(address);
            }
        } else if (dialog.getActivity() != null) {
            IntentNavigator.openVerifyingCryptoAddressWithAddress(dialog.getActivity(), dialog.currency, address, true);
        }
        // Runs on every path, even when the listener or activity is null and nothing else
        // happened.
        dialog.collapseOrDismiss();
    }
}
