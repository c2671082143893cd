/*
 * Screen contract for an order editing view. A presenter uses it to toggle progress and the
 * keyboard, fill price, quantity, fee, total and symbol fields, list addresses, and show messages,
 * notices, warnings, a retry state and trade results.
 */
package unnamed;

import java.util.List;

public interface EditOrderView extends BaseView {
   void clearInputs();

   void dismiss();

   void hideKeyboard();

   void hideProgress();

   void refresh();

   void showBuyPrice(String price);

   void showCurrency(UserInfo user);

   void showEmpty();

   void showFee(String fee);

   void showMessage(String message);

   void showNotice(String notice);

   void showOrders(List<CryptoAddress> addresses);

   void showPrecision(int precision);

   void showProgress();

   void showQuantity(String quantity);

   void showRetry();

   void showSellPrice(String price);

   void showSymbol(String symbol);

   void showTotal(String total);

   void showTrade(long id, String text, String detail);

   void showWarning(String warning);

   void finishEdit();
}
