/*
 * Loads wallet data from the repository on computation threads and delivers results or errors to
 * the view on the main thread. fetchPair loads balances for two currencies and passes them to
 * onConvertedRateChanged. loadWalletData fetches funds, withdrawals and transactions in parallel
 * and merges them into one result. Each subscription is added to the inherited disposables
 * collection.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.withdraw.WithdrawData;

public class FundingInteractor extends BaseInteractor<FundingContract, WalletRepository> {

    public Disposable orderSubscription;
    public Disposable balanceSubscription;
    public Disposable disposable;

    public FundingInteractor(final WalletRepository repository) {
        dataManager = repository;
    }

    /**
     * Only the currency field of each argument is used, so both must be non-null.
     */
    public void fetchPair(final Currency base, final Currency fund) {

        // Errors are passed to the view when balances fail to load.
        final Disposable subscription = dataManager.getBalances(base.currency, fund.currency)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onConvertedRateChanged, throwable -> view.onLoadError(throwable));
        disposables.add(subscription);
    }

    public void loadWalletData(final FundDataRequest fundQuery, final SearchRequest withdrawQuery, final TransactionQuery txQuery,
                               final boolean forceRefresh) {
        // Each source falls back to an empty FundData, WithdrawData or Transactions on error, so
        // one failed request still lets the other two reach AddressListConsumer. forceRefresh
        // picks refreshWithdrawals over getWithdrawals.
        final Disposable subscription = Single.zip(
                dataManager.dataSource.getFunds(fundQuery).onErrorReturnItem(new FundData()).subscribeOn(Schedulers.computation()),
                (forceRefresh ? dataManager.dataSource.refreshWithdrawals(withdrawQuery) : dataManager.dataSource.getWithdrawals(withdrawQuery))
                        .onErrorReturnItem(new WithdrawData()).subscribeOn(Schedulers.computation()),
                dataManager.dataSource.getTransactions(txQuery).onErrorReturnItem(new Transactions()).subscribeOn(Schedulers.computation()),
                WalletDataCombiner.INSTANCE)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressListConsumer(this), throwable -> view.onLoadError((Throwable) throwable));
        disposables.add(subscription);
    }
}
