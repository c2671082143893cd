/*
 * Rx action that loads the crypto account for a stored id on the io scheduler and hands the result
 * or error to the DepositCryptoInteractor's consumers on the main thread.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public final class SubscribeRunnable implements Action {

    public final DepositCryptoInteractor presenter;
    public final String accountId;

    @Override
    public final void run() {
        DepositCryptoInteractor presenter = this.presenter;
        String accountId = this.accountId;
        Disposable disposable = presenter.dataManager.loadCryptoAccount(accountId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowResultConsumer(presenter), new DepositCryptoAccountErrorConsumer(presenter));
        // Adding the subscription to the interactor's disposables lets it be disposed together
        // with the interactor's other work.
        presenter.disposables.add(disposable);

    }

    public SubscribeRunnable(DepositCryptoInteractor errorPresenter, String str) {
        this.presenter = errorPresenter;
        this.accountId = str;
    }
}
