/*
 * Screen contract for the balance cards. Every method except showCurrency must be implemented;
 * showCurrency does nothing by default.
 */
package unnamed;

import java.util.List;

/**
 * The wallet's balance cards, as driven by BalancesFragmentPresenter.
 */
public interface BalancesView extends BaseView {
    void showBalances(List<Balance> balances);

    void replaceBalances(List<Balance> balances);

    void resetBalances(List<Balance> balances);

    void updateBalanceAt(Balance balance, int pos);

    void addBalance(Balance balance);

    void showLoading();

    void dismissLoading();

    void showError(Throwable e);

    void showMessage(String message);

    /**
     * config is the loaded reserved balance breakdown, isHideBalance the card's hidden state when
     * it was tapped, and account the home account.
     */
    void openReservedBalance(ConfigSettings config, boolean isHideBalance, WalletAccount account);

    void detachListener();

    void updateConfig(String conversionType, PriceCurrencyConfig accountType, boolean isHideBalances);

    /**
     * The presenter passes a null balance when it toggles every card at once.
     */
    void setBalanceHidden(Balance balance, boolean isHideBalance);

    default void showCurrency(String currency) {
    }
}
