/*
 * Callbacks a presenter uses to drive a trading or account screen. They cover loading and empty
 * states, toasts, warnings and titled messages, a confirmation prompt, account, position and order
 * display, input clearing, data refresh, and leaving the screen by going back or dismissing.
 */
package unnamed;

import java.util.List;

public interface ScreenView extends BaseView {
    void showDetails(final WalletAccount account);

    void showUrl(final String url);

    void showTrade(final ConfigSettings config, final WalletAccount account);

    void clearInput();

    void showEmptyState();

    void showLoading();

    void hideLoading();

    void showToast(final String message);

    void showMessage(final String message);

    void showConfirmation(final String title, final String message, final String confirmMessage);

    void showPairCode(final String pairCode);

    void refreshData();

    void showTitledMessage(final String title, final String message);

    void showPosition(final Currency currency, final UserInfo account);

    void showOrderEvent(final Currency currency, final UserInfo account);

    void showOrders(final List<BaseEntity> items);

    void showOrderDetails(final BaseEntity order, final WalletAccount balance);

    void showWarning(final String message);

    void navigateBack();

    void dismiss();
}
