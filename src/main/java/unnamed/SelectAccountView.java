/*
 * Callbacks that drive the account picker: SelectAccountPresenter toggles loading, pushes filtered
 * rows, shows warnings, toggles the FIO banner and hands a picked currency plus the user's profile
 * to one of three selection callbacks. The default methods forward other names onto these, so an
 * implementer writes only the abstract ones.
 */
package unnamed;

import java.util.List;

/**
 * The account picker of the deposit, withdraw, history and quick exchange flows.
 */
public interface SelectAccountView extends BaseView {
    void showLoading();

    void hideLoading();

    void updateAccounts(List<ValueSource> accounts);

    void showWarning(String message);

    void trackSessionEnd();

    void onAccountSelectedInFlow(Currency currency, UserInfo userInfo);

    void onDepositAccountSelected(Currency currency, UserInfo userInfo);

    void onWithdrawAccountSelected(Currency currency, UserInfo userInfo);

    void setFioBannerVisible(boolean isVisible);

    /** The names AccountPickerPresenter calls these by. */
    default void showError(String message) { showWarning(message); }

    default void showAccounts(List<ValueSource> accounts) { updateAccounts(accounts); }

    default void setFioAddressErrorVisible(boolean isVisible) { setFioBannerVisible(isVisible); }

    default void openFiatDeposit(Currency currency, UserInfo userInfo) { onDepositAccountSelected(currency, userInfo); }

    /**
     * Fiat and crypto deposits both reach onDepositAccountSelected, so the implementer cannot tell
     * which name was called.
     */
    default void openCryptoDeposit(Currency currency, UserInfo userInfo) { onDepositAccountSelected(currency, userInfo); }

    default void openWithdraw(Currency currency, UserInfo userInfo) { onWithdrawAccountSelected(currency, userInfo); }
}
