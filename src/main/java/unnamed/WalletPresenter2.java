package unnamed;

import mobi.gartator.data.models.fund.FundData;
import mobi.gartator.data.models.transaction.Transactions;
import mobi.gartator.data.models.withdraw.WithdrawData;

public class WalletPresenter2 extends BasePresenter2<WalletView, WalletRepository> {

    public Disposable orderSubscription;
    public Disposable balanceSubscription;

    public WalletPresenter2(final WalletRepository repository) {
        model = repository;
    }

    public void loadBalances(final Currency base, final Currency fund) {

        // Errors are only printed here; the view is not told when balances fail to load.
        final Disposable subscription = model.getBalances(base.getCode(), fund.getCode())
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showBalances, Throwable::printStackTrace);
        // Tracked in disposables along with this presenter's other subscriptions.
        disposables.add(subscription);
    }

    public void loadWalletData(final FundQuery fundQuery, final SearchRequest withdrawQuery, final TransactionQuery txQuery,
                               final boolean forceRefresh) {
        // Each source replaces an error with an empty model, so one failed request still lets zip
        // emit; showWalletError only sees failures from combining or delivery. Each source
        // subscribes on the computation scheduler, so the three requests can run concurrently.
        // forceRefresh only changes how withdrawals are fetched.
        final Disposable subscription = Observable.zip(
                model.dataSource.getFunds(fundQuery).onErrorReturnItem(new FundData()).subscribeOn(RxSchedulers.computationScheduler),
                (forceRefresh ? model.dataSource.refreshWithdrawals(withdrawQuery) : model.dataSource.getWithdrawals(withdrawQuery))
                        .onErrorReturnItem(new WithdrawData()).subscribeOn(RxSchedulers.computationScheduler),
                model.dataSource.getTransactions(txQuery).onErrorReturnItem(new Transactions()).subscribeOn(RxSchedulers.computationScheduler),
                WalletDataCombiner.INSTANCE)
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressListConsumer(this), view::showWalletError);
        disposables.add(subscription);
    }
}
