/*
 * Callbacks a presenter uses to drive a screen of asset transactions: showing, adding, replacing
 * and updating transactions, showing account data and fee config, and switching between loading,
 * empty, message and error states.
 */
package unnamed;

import java.util.List;

public interface ChartView extends BaseView
{
  void showTransactionAt(AssetTransaction transaction, int position);

  void showAccountData(String text, AccountsResponse accountData, boolean enabled);

  void showTransactions(List<AssetTransaction> transactions);

  void showMessage(String message);

  void hideLoading();

  void showFeeConfig(FeeConfig feeConfig, boolean enabled, WalletAccount account);

  void showTransaction(AssetTransaction transaction);

  void showEmptyState();

  void addTransactions(List<AssetTransaction> transactions);

  void showError(Throwable error);

  void updateTransaction(AssetTransaction transaction, boolean enabled);

  void showLoading();

  void replaceTransactions(List<AssetTransaction> transactions);
}
