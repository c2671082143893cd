/*
 * Handles row actions from the manage-address list for ManageAddressActivity, reading its currency
 * and presenter and writing its cryptoAddress. Picking ends in the activity. Editing opens a
 * dialog whose listener reloads the list through the presenter's interactor. Deleting goes to
 * presenter.removeAddress only after the confirm dialog's positive button.
 */
package unnamed;

import android.os.Bundle;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage.ManageAddressActivity;

/**
 * Actions on a saved address: a tap picks it (a confirmed one is handed back to the withdraw
 * screen, an unconfirmed one reopens its verification), edit relabels it, delete removes it
 * after a confirmation.
 */
public class AddressItemClickListener {
    public final ManageAddressActivity activity;

    public AddressItemClickListener(ManageAddressActivity activity) {
        this.activity = activity;
    }

    public void onAddressClicked(CryptoAddress address) {
        // The status comparison ignores case. A null status counts as unconfirmed, because
        // equalsIgnoreCase returns false for null.
        if (CryptoAddress.CONFIRMED_STATUS.equalsIgnoreCase(address.status)) {
            // The chosen address is stored on the activity before back is pressed, so it is
            // already set by the time onBackPressed runs.
            activity.cryptoAddress = address;
            activity.onBackPressed();
        } else {
            activity.openVerifyingAddressWithAddress(activity.currency, address, false);
        }
    }

    public void onEditClicked(CryptoAddress address) {
        AddCryptoAddressDialog dialog = new AddCryptoAddressDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the id as a string under "address_id". A null id becomes the text
        // "null" through String.valueOf.
        bundle.putString("address_id", String.valueOf(address.id));
        dialog.setArguments(bundle);
        // After an edit, the whole list is reloaded for the presenter's currency rather than only
        // the one row being patched.
        dialog.selectionListener = updated -> {
            ManageAddressPresenter presenter = activity.presenter;
            presenter.interactor.loadAddresses(presenter.currency);
        };
        AppUtils.showDialogIfNotAdded(dialog, activity.getSupportFragmentManager());
    }

    public void onDeleteClicked(CryptoAddress address) {
        ConfirmDialog.Options options = new ConfirmDialog.Options();
        options.title = activity.getString(R.string.withdraw_crypto_title_manage_address, activity.currency);
        options.message = address.getDisplayAddress();
        options.positiveText = activity.getString(R.string.withdraw_add_address_dialog_button_confirm);
        options.negativeText = activity.getString(R.string.withdraw_add_address_dialog_button_cancel);
        // Removal runs only from the positive button. Cancelling leaves the address untouched.
        options.positiveListener = () -> activity.presenter.removeAddress(address);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.options = options;
        AppUtils.showDialogIfNotAdded(dialog, activity.getSupportFragmentManager());
    }
}
