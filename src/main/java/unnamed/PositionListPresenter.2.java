package unnamed;

import android.content.Context;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

public class PositionListPresenter extends BasePresenter<PositionListView, PositionListHost> implements OrderHistoryView {
    public int quotingPrecision = 2;
    public BankAccount selectedBankAccount;
    public String currencyCode;
    public String symbol;

    /**
     * Registers itself as the host's listener so the host's callbacks reach this presenter.
     */
    public PositionListPresenter(Context context, PositionListHost host) {
        this.context = context;
        interactor = host;
        host.listener = this;
    }

    @Override
    public void onSessionStateChanged(boolean isSessionActive) {}

    @Override
    public void showError(Throwable throwable) {
        view
                .hideProgress();
        view
                .showError(ErrorUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void showOrders(List<BankAccount> bankAccounts) {
        view.hideEmptyState();
        view.hideProgress();
        if (bankAccounts != null && !bankAccounts.isEmpty()) {
            // Defaults to the first account. The earlier selection is kept only if an account with
            // the same id is still in the list.
            BankAccount account = bankAccounts.get(0);
            if (selectedBankAccount != null)
                for (int i = 0, size = bankAccounts.size(); i < size; i++)
                    if (bankAccounts.get(i).id == selectedBankAccount.id) {
                        account = selectedBankAccount;
                        break;
                    }
            selectedBankAccount = account;
            setSelectedBankAccount(account);
            view.
                    showBankAccounts(bankAccounts);
            return;
        }
        // With no accounts, the selection is cleared and the view is told about the null selection
        // before the empty state shows.
        setSelectedBankAccount(null);
        view.showEmptyState();
    }

    @Override
    public void showPosition(PositionInfo model) {
        view.hideLoading();
        view.showPositionDetails(model, currencyCode);
        view.showPositionChart(model, currencyCode);
    }

    @Override
    public void showLoadError(Throwable e) {
        view.hideLoading();
        view.showError(ErrorUtils.getErrorMessage(context, e));
    }

    @Override
    public void showOrder(Currency currency) {
        // Replaces the default of 2 once a currency arrives. The symbol is stored alongside it.
        quotingPrecision = currency.quotingPrecision;
        symbol = currency.symbol;
    }

    public void setSelectedBankAccount(BankAccount selectedBankAccount) {
        this.selectedBankAccount = selectedBankAccount;
        view.showSelectedBankAccount(selectedBankAccount);
    }
}
