/*
 * Fetches the bank accounts from the repository on the IO scheduler. It passes the list or the
 * error to the presenter on the main thread, and skips both when no presenter is attached.
 */
package unnamed;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's bank accounts for the bank accounts screen.
 */
public class ManageBankInteractor extends BaseInteractor<ManageBankPresenter, BankRepository> {

    public ManageBankInteractor(BankRepository repository) {
        this.dataManager = repository;
    }

    public void loadBanks() {
        Disposable disposable = dataManager.getBanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBanksLoaded, this::onError);
        disposables.add(disposable);
    }

    /**
     * A null or empty list is passed on as it is; the presenter turns it into the no-bank state.
     */
    public void onBanksLoaded(List<BankAccount> banks) {
        if (view != null) {
            view.onBanksLoaded(banks);
        }
    }

    public void onError(Throwable throwable) {
        if (view != null) {
            view.onError(throwable);
        }
    }
}
