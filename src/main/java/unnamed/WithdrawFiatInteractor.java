package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the fiat withdrawal (WithdrawFiatPresenter is its view).
 */
public class WithdrawFiatInteractor extends BaseInteractor<WithdrawFiatCallback, WithdrawRepository> {
    public Disposable feesSubscription;

    /** The data manager under the name WithdrawFiatPresenter reads. */
    public WithdrawRepository repository;

    public WithdrawFiatInteractor(WithdrawRepository repository) {
        this.dataManager = repository;
        this.repository = repository;
    }

    /** GET bank_accounts: the banks the user can withdraw to. */
    public void loadBankAccounts() {
        Disposable disposable = dataManager.apiService.getListBankAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (view != null) view.onListLoaded(list.getBankAccounts());
                }, throwable -> {
                    if (view != null) view.showError(throwable);
                });
        subscriptions.add(disposable);
    }
}
