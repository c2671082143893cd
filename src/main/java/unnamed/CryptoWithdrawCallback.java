/*
 * Output contract of the crypto withdrawal flow. It has callbacks for each loaded item (currency,
 * balance, pending info, fee, saved addresses) and separate error callbacks for the loads. It also
 * has onNoAddress and the success or failure of the withdrawal itself.
 */
package unnamed;

import java.util.List;

/**
 * Results of the crypto withdrawal interactor (SearchPresenter), delivered to
 * CryptoWithdrawPresenter.
 */
public interface CryptoWithdrawCallback extends PresenterViewB {
    void onCurrencyLoaded(Currency currency);

    void onBalanceLoaded(Account account);

    void onPendingLoaded(UserInfo info);

    void onFeeLoaded(FeeResponse response);

    void onAddressesLoaded(List<CryptoAddress> addresses);

    void onLoadFailed(Throwable error);

    void onBalanceError(Throwable error);

    void onAccountError(Throwable error);

    void onNoAddress();

    void showError(Throwable error);

    void onWithdrawalSuccess(CryptoWithdrawalSuccess value);

    void onWithdrawError(Throwable error);
}
