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
}
