package unnamed;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the crypto deposit sheet (the presenter is WithdrawAddressPresenter): loads the
 * crypto account, its address and the FIO state, reporting to the TransactionView callbacks.
 */
public class DepositCryptoInteractor extends BaseInteractor<TransactionView, DepositCryptoRepository> {

    public DepositCryptoInteractor(DepositCryptoRepository repository) {
        this.dataManager = repository;
    }

    public void loadDepositAddress(String currency) {
        checkAddress(currency);
    }

    /** The currency's crypto account, then showOrderDetail. */
    public void checkAddress(String currency) {
        Disposable disposable = dataManager.loadCryptoAccount(currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowResultConsumer(this), new DepositCryptoAccountErrorConsumer(this));
        disposables.add(disposable);
    }

    /** GET /crypto_accounts/{id}, then showOrderSummary. */
    public void fetchAddress(String accountId) {
        Disposable disposable = dataManager.getCryptoAccount(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepositAddressConsumer(this), new DepositAddressErrorConsumer(this));
        disposables.add(disposable);
    }

    /** POST init_address, then showOrderSummary with the new address. */
    public void initAddress(String accountId) {
        Disposable disposable = dataManager.initCryptoAddress(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepositAddressConsumer(this), new DepositAddressErrorConsumer(this));
        disposables.add(disposable);
    }

    /** The FIO address state again, then showWithdrawal. */
    public void refresh() {
        Disposable disposable = dataManager.fetchWithdrawInfo(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewUpdateConsumer(this), new OrderSummaryErrorConsumer(this));
        disposables.add(disposable);
    }

    /** The currencies a FIO address can be linked with. */
    public List<String> getAddressesList() {
        return dataManager.config.getFioConfig();
    }
}
