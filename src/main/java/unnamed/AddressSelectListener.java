/*
 * Passes an address picked in the address selection dialog to the crypto withdrawal screen. The
 * screen first shows the address and then updates its next button.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select.SelectAddressDialog;

public final class AddressSelectListener implements SelectAddressDialog.SelectionListener {
   public final WithdrawCryptoActivity activity;

   public AddressSelectListener(WithdrawCryptoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAddressSelected(CryptoAddress address) {
      activity.showAddress(address);
      activity.updateNextButton();
   }
}
