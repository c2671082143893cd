/*
 * Fetches the crypto address list from the remote API, transforms it with a function built from
 * the search text, and delivers the result or the error on the main thread to consumers bound to
 * this presenter.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CryptoAddressSearchPresenter extends BaseInteractor<CryptoAddressInput, CryptoAddressSearchRepository> {
    public CryptoAddressSearchPresenter(CryptoAddressSearchRepository model) {
        this.dataManager = model;
    }

    public void searchAddress(String str) {
        Disposable disposable = dataManager.getRemoteApi().getCryptoAddressList().map(new AddressRequestFunction(str)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressSuccessConsumer(this), new AddressErrorConsumer(this));
        // The subscription is kept in subscriptions alongside the presenter's other streams.
        this.subscriptions.add(disposable);
    }
}
