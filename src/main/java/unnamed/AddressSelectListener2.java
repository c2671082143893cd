package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select.SelectAddressDialog;

/**
 * Address listener bound to the SelectAddressDialog passed in.
 */
public final class AddressSelectListener2 implements AddressAdapter.Listener {
    public final SelectAddressDialog dialog;

    public AddressSelectListener2(SelectAddressDialog selectAddressDialog) {
        this.dialog = selectAddressDialog;
    }
}
