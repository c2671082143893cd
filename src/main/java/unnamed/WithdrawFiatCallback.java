/*
 * Results delivered to the fiat withdrawal's view: loadBankAccounts sends its list to onListLoaded
 * and its error to showError, while WithdrawErrorConsumer reports a failed withdrawal through
 * onWithdrawError.
 */
package unnamed;

import java.util.List;

/**
 * Results of WithdrawFiatInteractor (fiat withdrawal), delivered to WithdrawFiatPresenter.
 */
public interface WithdrawFiatCallback extends BaseInteractorOutput {
    void showError(Throwable t);

    void onListLoaded(List<BankAccount> dataList);

    void onWithdrawError(Throwable t);

    void onMinimumAmountError(double minimumAmount);

    void onWithdrawSuccess(Withdrawal withdraw);

    void onFeesLoaded(FeeResponse response);

    void onBalanceLoaded(Account balance);

    void setSettings(Currency settings);

    void onUserSettingsLoaded(UserSettings userSettings);
}
