/*
 * Callbacks the address presenter uses to draw the list, its empty state, removals and errors,
 * plus navigation to address verification.
 */
package unnamed;

import java.util.List;

/**
 * The saved withdrawal addresses screen (ManageAddressActivity).
 */
public interface ManageAddressView extends BaseView {
    void openVerifyingAddress(String currency);

    /**
     * Called before the list is reloaded, so the entry can be dropped at once.
     */
    void onAddressRemoved(CryptoAddress cryptoAddress);

    void logSessionEnd();

    void openVerifyingAddressWithAddress(String currency, CryptoAddress address, boolean isFromWithdrawScreen);

    void showAddresses(List<CryptoAddress> addresses);

    void refreshAdapterState();

    void showWarningDialog(String message);

    void hideEmptyState();

    void resetAddressList();

    void enableDismissListener();

    void showEmptyState();
}
