package unnamed;

public class CryptoAddressSearchPresenter extends BasePresenter2<CryptoAddressInput, ViewModelFactory3> {
    public CryptoAddressSearchPresenter(ViewModelFactory3 model) {
        this.model = model;
    }

    public void searchAddress(String str) {
        // Loads the address list on the computation scheduler, applies AddressRequestFunction with
        // the query, and delivers results on the main thread. The subscription is tracked for
        // later disposal.
        Disposable disposable = ((ViewModelFactory3) model).remoteApi.getCryptoAddressList().map(new AddressRequestFunction(str)).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressSuccessConsumer(this), new AddressErrorConsumer(this));
        this.subscriptions.add(disposable);
    }
}
