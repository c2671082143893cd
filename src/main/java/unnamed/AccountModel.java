/*
 * Requests the full list of privacy policy documents on an IO thread and hands the items or the
 * error to the attached view on the main thread.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the terms documents (GET privacy_policies?all=true) for AccountPresenter.
 */
public class AccountModel extends BaseInteractor<TermsAndConditionContract, NetworkService> implements TermsLoader {

    public AccountModel(NetworkService apiService) {
        this.dataManager = apiService;
    }

    @Override
    public void loadTerms() {
        Disposable disposable = dataManager.getAllPrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // The view may be detached before the response arrives, so both callbacks
                    // check it for null.
                    if (view != null) {
                        view.onDataLoaded(items);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onError(throwable);
                    }
                });
        subscriptions.add(disposable);
    }

    /**
     * Repeats the request; each call adds another subscription and does not replace the earlier
     * one.
     */
    public void refresh() {
        loadTerms();
    }
}
