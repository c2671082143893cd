package unnamed;

/**
 * The crypto deposit sheet (DepositCryptoDialog): the deposit address in its three forms, the
 * warnings before a deposit and the FIO address state.
 */
public interface FioAddressView extends BaseView {
    void showFioRegistered(String fioAddress, boolean isHideSendToRequest);

    void showFioUnregistered(boolean isHideSendToRequest);

    void showMessage(String message);

    void openFioRegister();

    void showLoading();

    void dismissLoading();

    void showFioNotLinked(String fioAddress, boolean isHideSendRequest, String publicAddress);

    void showFioInProgress(String fioAddress, boolean isHideSendRequest);

    void showDepositInfo(Currency currency, String depositAddress);

    void showEdgeCaseInfo(Currency currency, String address, String edgeCaseType);

    void showOneTimeAddressInfo(Currency currency, String address);

    void showTokenNotAvailable(String currency);

    void showSubAddressWarning(Currency currency, String subAddress);

    void showErrorAddress(boolean isOneTimeAddress);

    void showSpNetwork(String sp);

    void showWarningDeposit(String currency, String edgeCase, String spNetwork, boolean isConfirm);
}
