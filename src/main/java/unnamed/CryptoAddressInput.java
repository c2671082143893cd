package unnamed;

import java.util.List;

/**
 * Results of CryptoAddressSearchPresenter: the saved addresses that match the typed text.
 */
public interface CryptoAddressInput extends BaseInteractorOutput {
    void showAddresses(List<CryptoAddress> addresses);

    void showError(Throwable throwable);
}
