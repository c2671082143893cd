/*
 * Runs the remote calls of the address screen: it fetches the address list narrowed to one
 * currency, deletes an address by id, and marks the swipe tutorial as seen in the user session.
 * Network work runs on the IO scheduler and results come back on the main thread. Each
 * subscription is added to disposables, and every result is dropped when no presenter is attached.
 */
package unnamed;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads, relabels-free and removes the saved withdrawal addresses of one currency
 * (GET / DELETE crypto_withdrawal_addresses).
 */
public class ManageAddressInteractor extends BaseInteractor<ManageAddressPresenter, AccountDataRepository> {

    public ManageAddressInteractor(AccountDataRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void loadAddresses(String currency) {
        // The whole list is fetched and then narrowed by CurrencyAddressFilter for the given
        // currency before it reaches the presenter.
        Disposable disposable = dataManager.getRemoteApi().getCryptoAddressList()
                .map(new CurrencyAddressFilter(currency))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressesLoaded, this::onError);
        disposables.add(disposable);
    }

    public void onAddressesLoaded(List<CryptoAddress> addresses) {
        if (view != null) {
            view.onAddressesLoaded(addresses);
        }
    }

    public void removeAddress(CryptoAddress address) {
        Disposable disposable = dataManager.getRemoteApi().removeCryptoAddress(address.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The delete reports only completion, so the captured address is what
                    // identifies the removed entry.
                    if (view != null) view.onAddressRemoved(address);
                }, this::onError);
        disposables.add(disposable);
    }

    /** The swipe tutorial of the list was dismissed; it is not shown again. */
    public void setTutorialDismissed() {
        dataManager.getUserSession().setTutorialAddress(true);
    }

    public void onError(Throwable throwable) {
        if (view != null) {
            view.onError(throwable);
        }
    }
}
