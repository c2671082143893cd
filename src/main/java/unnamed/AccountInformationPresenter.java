/*
 * Loads account data through the model on the computation scheduler and delivers results to the
 * view on the Android main thread. fetchAccountInformation maps raw API data through the model,
 * retries on error and hands the single result to its consumers. searchAccounts replaces any
 * earlier search stream, and observeAccounts refreshes the wallet summary. Each started stream's
 * Disposable is added to the inherited subscriptions collection. persistSubscriptions passes each
 * keyed subscription to the model, using this presenter's toString as its identifier.
 */
package unnamed;

import com.google.gson.Gson;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableRetryPredicate;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;

import java.util.Objects;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class AccountInformationPresenter extends BaseInteractor<AccountView, AccountInformationModel> {

    public Disposable balanceSubscription;
    public Disposable pendingSubscription;
    public Disposable sellSubscription;
    public Disposable buySubscription;
    public Disposable searchSubscription;
    /**
     * Keys checked in persistSubscriptions; a null key means the matching subscription is not
     * passed to the model.
     */
    public String balanceKey;
    public String pendingKey;
    public String sellKey;
    public Gson gson = new Gson();
    /** The data manager under the names its callers use. */
    public AccountInformationModel model;
    public AccountInformationModel repository;
    public Disposable positionsDisposable;
    public Disposable pnlDisposable;
    public Disposable tradesDisposable;
    public Disposable accountDisposable;
    public String pnlChannel;
    public String tradesChannel;
    public String accountChannel;

    /**
     * Stores one model in the inherited dataManager field and in both model and repository, so all
     * three names refer to the same object.
     */
    public AccountInformationPresenter(AccountInformationModel model) {
        this.dataManager = model;
        this.model = this.repository = model;
    }

    /** Reloads the accounts list (observeAccounts), e.g. when the list's grouping changes. */
    public void getAccountInformation() {
        observeAccounts();
    }

    public void fetchAccountInformation(String currencyCode) {
        AccountInformationModel model = this.dataManager;
        // The API single is mapped on the computation scheduler and turned into a Flowable so that
        // the retry operator below can wrap it.
        Flowable flowable = model.api.getAccountInformationWithRawData(currencyCode)
                .map(rawData -> model.processAccountInformation(rawData))
                .subscribeOn(RxSchedulers.computationScheduler)
                .toFlowable();
        Objects.requireNonNull(flowable);
        Predicate retryPredicate = Functions.alwaysTrue();
        // Resubscribes up to 3 times after an error; the always-true predicate retries every kind
        // of error, so only a fourth failure reaches the error consumer.
        FlowableRetryPredicate retrying = new FlowableRetryPredicate<>(flowable, 3L, retryPredicate);
        // Turns the retried flow back into a single result; with a null default, an empty source
        // ends in an error rather than a value.
        Disposable disposable = new FlowableSingleSingle<>(retrying, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountInformationConsumer(this), new AccountInformationErrorConsumer(this));
        subscriptions.add(disposable);
    }

    public void searchAccounts(String query) {
        // Disposing the previous search first leaves only one search stream delivering results to
        // the view.
        disposeSafely(searchSubscription);

        AccountInformationModel model = this.dataManager;
        Disposable disposable = searchSubscription = model.observeAccountChanges()
                .map(new AccountSearchFunction(model, query))
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountConsumer(this), new SearchErrorConsumer(this), Functions.EMPTY_ACTION);
        subscriptions.add(disposable);

    }

    public void observeAccounts() {
        // Unlike searchAccounts, no earlier stream is disposed here, so each call adds another
        // subscription.
        Disposable disposable = model.refreshWalletSummary().
                subscribeOn(RxSchedulers.computationScheduler).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSearchConsumer(this), new ErrorNotifier(this));
        subscriptions.add(disposable);
    }

    public void persistSubscriptions(){
        if (balanceKey != null) {
            model.markRateUpdated(this.toString(), balanceKey, balanceSubscription);
        }

        if (pendingKey != null) {
            model.markRateUpdated(this.toString(), pendingKey, pendingSubscription);
        }

        if (sellKey != null) {
            model.markRateUpdated(this.toString(), sellKey, sellSubscription);
        }
    }
}
