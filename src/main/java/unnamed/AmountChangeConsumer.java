/*
 * Reacts to each settled amount on the crypto withdraw screen. The button state is refreshed and
 * presenter.availableAmount is updated. A fee estimate request then runs on the io scheduler, with
 * its result delivered on the main thread to presenter.onFeeLoaded, and the subscription is added
 * to the interactor's disposables.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

/**
 * A settled amount of the crypto withdrawal: the Next button is re-checked and, for a positive
 * amount, the withdrawal fee is estimated (POST fees/estimate).
 */
public final class AmountChangeConsumer implements Consumer<String> {
    public final WithdrawCryptoActivity activity;

    public AmountChangeConsumer(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String amountText) {
        activity.updateNextButton();
        CryptoWithdrawPresenter presenter = activity.presenter;
        double amount = AppUtils.parseDoubleOrZero(amountText);
        presenter.availableAmount = amount;
        // Zero or negative amounts, or a missing quote, skip the request. For example, "0" sets
        // availableAmount to 0 but sends nothing.
        if (amount <= 0 || presenter.quote == null) {
            return;
        }
        // The request body carries the quote's currency and the parsed double under the action
        // "withdraw", so "0.5" is sent as 0.5.
        Map<String, Object> params = new HashMap<>();
        params.put("currency", presenter.quote.currency);
        params.put("amount", amount);
        ActionRequest request = new ActionRequest.Builder().setAction("withdraw").setParams(params).build();
        SearchPresenter interactor = presenter.interactor;
        // Failures are only printed. onFeeLoaded is not called, so the screen keeps whatever fee
        // it showed before.
        Disposable disposable = interactor.dataManager.apiService.getFeesEstimate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::onFeeLoaded, Throwable::printStackTrace);
        interactor.disposables.add(disposable);
    }
}
