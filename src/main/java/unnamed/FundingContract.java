/*
 * Callbacks through which the funding screen's data loads report to the presenter.
 */
package unnamed;

/**
 * Results of the account detail interactor (FundingInteractor), delivered to FundingPresenter.
 */
public interface FundingContract extends AccountDetailCallback, BaseInteractorOutput {
    void onDataLoaded(TransactionHistory history);

    void onNoData();

    /**
     * Receives the value from FundingInteractor.fetchPair's balance request.
     */
    void onConvertedRateChanged(double last);

    /**
     * Also receives failures from loadWalletData's combining or delivery, since each request there
     * falls back to an empty model.
     */
    void onLoadError(Throwable throwable);

    void onRefreshComplete();

    void setTradeSettings(UserInfo info);

    void onAccountRefreshed(WalletAccount account);

    void onRateUpdated(double rate);

    void onTransactionError(Throwable throwable);

    void onRefreshError(Throwable throwable);

    void onWithdrawalCreated(ConfigSettings reservedBalances);

    void onCurrencyPairSelected(Currency base, Currency quote);
}
