/*
 * Callbacks the wallet presenter calls on the screen. The showAccounts list holds the matching
 * fiat and crypto accounts, sorted, followed by matching currencies without an account when zero
 * balances are shown.
 */
package unnamed;

import java.util.List;

/**
 * What the wallet presenter (BalanceState) drives on the wallet screen.
 */
public interface BalanceDetailView extends BaseView {
    void openWithdraw();

    void onSearchQueryChanged();

    void showAccounts(List<ValueSource> accounts, boolean hideBalance);

    void setHideZeroLabel(String label);

    void showMessage(String message);

    void setZeroBalanceHidden(boolean hide);

    void openAccountDetail(WalletAccount account, String homeCurrency);

    void hideRefreshing();

    void openDeposit();

    void showRefreshing();
}
