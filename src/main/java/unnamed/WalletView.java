/*
 * Callbacks a wallet screen implements to show a position's details or transaction, confirmation
 * prompts, messages and its load states.
 */
package unnamed;

public interface WalletView extends BaseView
{
  void showDetails(Position position);

  void showTransaction(Position position);

  void showError(String error);

  void hideLoading();

  void showContent();

  void showEmpty();

  void showRetry();

  void showConfirmation(String param1, String param2);

  void setRefreshing(boolean param);

  void showLoading();

  void showMessage(String message);
}
