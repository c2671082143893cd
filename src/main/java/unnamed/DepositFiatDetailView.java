/*
 * Screen callbacks for the fiat deposit detail page: loading state, button enabling, deposit id,
 * messages and bank details.
 */
package unnamed;

public interface DepositFiatDetailView extends BaseView {
   void hideLoading();

   void setButtonEnabled(boolean enabled);

   void showDepositId(String depositId);

   void showLoading();

   void showMessage(String message);

   void showBankDetails(BankDetails bankDetails);
}
