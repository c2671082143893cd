/*
 * Contract the fiat deposit presenter drives: once bank accounts load it shows the amount input,
 * the list or empty state and the selection, and after a request it closes the dialog, logs, then
 * reports it.
 */
package unnamed;

import java.util.List;

/**
 * The fiat deposit request screen (DepositFiatActivity).
 */
public interface DepositFiatView extends BaseView {
    void openAddBankScreen();

    void openBankSelection(BankAccount account);

    void setBankAccounts(List<BankAccount> accounts);

    void clearBankAccounts();

    void showMessage(String message);

    void hideLoading();

    void showLoading();

    void showTitle(String currencySymbol);

    void showDialog();

    void hideDialog();

    void showAmountInput();

    /**
     * Receives null when the account list is empty.
     */
    void showSelectedBank(BankAccount bankAccount);

    void logDepositAnalytics(FundInfoResponse fundInfo, String currency);

    void onRequestCreated(FundInfoResponse fundInfo, String currency);

    void showReview(String bank, String amount, String note);
}
