package unnamed;

/**
 * View contract for a screen that shows loading state, messages and transfer details.
 */
public interface WalletView2 extends BaseView {
   void hideLoading();

   void setButtonEnabled(boolean enabled);

   void showError(String message);

   void showLoading();

   void showMessage(String message);

   void showDetails(TransferDetails details);
}
