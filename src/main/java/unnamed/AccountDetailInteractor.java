/*
 * Builds on the dataManager, view and disposables of FundingInteractor. loadTransactions forwards
 * unchanged to loadWalletData. loadReservedBalances fetches one account's reserved balance details
 * on the io scheduler and delivers the mapped result to the view on the main thread.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the account detail screen: the wallet data of FundingInteractor plus the live
 * account channel and the reserved balance breakdown.
 */
public class AccountDetailInteractor extends FundingInteractor {
    public PusherService repository;
    public Disposable channelSubscription;
    public Disposable userSubscription;

    public AccountDetailInteractor(WalletRepository walletRepository, PusherService repository) {
        super(walletRepository);
        this.repository = repository;
    }

    public void loadTransactions(FundDataRequest fundsQuery, SearchRequest withdrawalsQuery,
                                 TransactionQuery transactionQuery, boolean isFiat) {
        loadWalletData(fundsQuery, withdrawalsQuery, transactionQuery, isFiat);
    }

    /**
     * GET /accounts/{currency}/reserved_balance_details, folded into the reserved balance config.
     */
    public void loadReservedBalances(WalletAccount account) {
        WalletRepository walletRepository = dataManager;
        // account.reservedBalance is read when the chain is built, not when the response arrives.
        // Success goes to the view's onWithdrawalCreated and a failure to its onTransactionError.
        Disposable disposable = walletRepository.api.getReservedBalances(account.currency)
                .map(new ReservedBalanceMapper(walletRepository.config.getReservedBalanceConfig(), account.reservedBalance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onWithdrawalCreated, view::onTransactionError);
        // Kept with the interactor's other subscriptions, so disposing them also ends a request
        // still in flight.
        disposables.add(disposable);
    }
}
