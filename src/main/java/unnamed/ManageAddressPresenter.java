/*
 * Turns address results into view states. An empty list clears the old rows and shows the empty
 * state; a non-empty list hides it and shows the addresses. A removal goes to the interactor, and
 * on success the view drops the entry before the list is fetched again for the same currency.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the saved withdrawal addresses of one currency.
 */
public class ManageAddressPresenter extends BasePresenter<ManageAddressView, ManageAddressInteractor> {
    /**
     * Set by the screen; while it is null, a login event triggers no load.
     */
    public String currency;
    public boolean dismissed;

    public ManageAddressPresenter(Context context, ManageAddressInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn && currency != null) {
            interactor.loadAddresses(currency);
        }
    }

    public void onAddressesLoaded(List<CryptoAddress> addresses) {
        if (view == null) {
            return;
        }
        // A null list would throw here; an empty one clears stale rows before the empty state is
        // shown.
        if (addresses.isEmpty()) {
            view.resetAddressList();
            view.showEmptyState();
        } else {
            view.hideEmptyState();
            view.showAddresses(addresses);
        }
    }

    public void removeAddress(CryptoAddress address) {
        interactor.removeAddress(address);
    }

    public void onAddressRemoved(CryptoAddress address) {
        if (view != null) {
            view.onAddressRemoved(address);
            interactor.loadAddresses(currency);
        }
    }

    public void onError(Throwable throwable) {
        if (view != null) {
            view.refreshAdapterState();
            view.showWarningDialog(AppUtils.getErrorMessage(context, throwable));
        }
    }
}
