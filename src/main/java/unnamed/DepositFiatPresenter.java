/*
 * Presents the fiat deposit form. The constructor registers this presenter as the interactor's
 * view, so the interactor's OrderHistoryView results reach it: the currency, the user's bank
 * accounts, the created request and any errors. Each result is forwarded to the DepositFiatView.
 * The selected bank survives a reload of the account list, and showOrder records the currency's
 * precision and symbol for later use.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

public class DepositFiatPresenter extends BasePresenter<DepositFiatView, DepositFiatInteractor> implements OrderHistoryView {
    /**
     * Decimals of the currency; stays 2 until showOrder supplies quotingPrecision.
     */
    public int precision = 2;
    public BankAccount selectedBank;
    public String currency;
    public String currencySymbol;

    public DepositFiatPresenter(Context context, DepositFiatInteractor host) {
        this.context = context;
        interactor = host;
        host.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isSessionActive) {}

    @Override
    public void showError(Throwable throwable) {
        view
                .hideLoading();
        view
                .showMessage(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void showOrders(List<BankAccount> bankAccounts) {
        view.showAmountInput();
        view.hideLoading();
        if (bankAccounts != null && !bankAccounts.isEmpty()) {
            BankAccount account = bankAccounts.get(0);
            // A previous selection is kept when the new list has an account with the same id, so
            // [A, B] with B selected keeps B; otherwise the first account is used.
            if (selectedBank != null)
                for (int i = 0, size = bankAccounts.size(); i < size; i++)
                    if (bankAccounts.get(i).id == selectedBank.id) {
                        account = selectedBank;
                        break;
                    }
            selectedBank = account;
            onBankSelected(account);
            view.
                    setBankAccounts(bankAccounts);
            return;
        }
        // A null or empty list clears both the selection and the shown accounts.
        onBankSelected(null);
        view.clearBankAccounts();
    }

    @Override
    public void showPosition(FundInfoResponse model) {
        view.hideDialog();
        view.logDepositAnalytics(model, currency);
        view.onRequestCreated(model, currency);
    }

    @Override
    public void showLoadError(Throwable e) {
        view.hideDialog();
        view.showMessage(AppUtils.getErrorMessage(context, e));
    }

    @Override
    public void showOrder(Currency currency) {
        precision = currency.quotingPrecision;
        currencySymbol = currency.symbol;
    }

    public void onBankSelected(BankAccount selectedBank) {
        this.selectedBank = selectedBank;
        view.showSelectedBank(selectedBank);
    }
}
