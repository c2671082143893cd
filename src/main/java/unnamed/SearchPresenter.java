/*
 * Presenter that runs withdraw-crypto repository requests on the computation scheduler and
 * delivers their results on the Android main thread to consumers bound to itself. Each
 * subscription is added to the inherited subscriptions container, so all of them can be disposed
 * together.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;

import java.util.Locale;
import java.util.Objects;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchPresenter extends BaseInteractor<PresenterViewB,
        WithdrawCryptoRepository> {

    public Disposable searchDisposable;

    public SearchPresenter(WithdrawCryptoRepository repository) {
        super();
        this.dataManager = repository;
    }

    public void search(String query) {
        // Results go to SearchResultConsumer and errors to ErrorForwarder; completion does
        // nothing.
        Disposable subscription = this.dataManager.search(query)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SearchResultConsumer(this),
                        new ErrorForwarder(this),
                        Functions.EMPTY_ACTION
                );
        subscriptions.add(subscription);
    }

    public void loadAccountInformation(String currency) {
        WithdrawCryptoRepository repository = this.dataManager;
        // Throws NullPointerException right away if no repository is set.
        Objects.requireNonNull(repository);
        // Locale.ROOT keeps upper-casing independent of the device locale, so "btc" becomes "BTC"
        // even under a Turkish locale.
        String upperCaseFundingCurrency = currency.toUpperCase(Locale.ROOT);
        // Results are enriched with the currency info before the consumer, and errors go to
        // BalanceErrorConsumer.
        Disposable subscription = repository.apiService
                .getAccountInformationWithFundingCurrency(upperCaseFundingCurrency)
                .flatMap(repository::mapAccount)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new AccountInformationConsumer(this),
                        new BalanceErrorConsumer(this)
                );
        subscriptions.add(subscription);
    }
}
