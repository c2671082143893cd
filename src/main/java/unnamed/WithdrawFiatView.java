package unnamed;

import java.util.List;

/**
 * The fiat withdrawal screen (WithdrawFiatActivity) contract. Price, amount, total and quantity errors each have their own
 * callback.
 */
public interface WithdrawFiatView extends BaseView {
   void showLoading();

   void hideLoading();

   void showItems(List<BankAccount> items);

   void showEmptyState();

   void showPriceError(String message);

   void showAmountError(String message);

   void showTotalError(String message);

   void showQuantityError(String message);

   void showSubtitle(String text);

   void showWarning(String message);

   void showInfo(String message);

   void showMessage(String message);

   void showOrderPlaced(long id, String title, String message);

   void clearInput();

   void hideProgress();
}
