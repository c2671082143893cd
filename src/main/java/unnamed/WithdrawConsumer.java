/*
 * Second step of a fiat withdrawal: given the currency's details, it checks the requested amount
 * against the currency's minimum and, if the amount is high enough, sends the withdrawal request.
 * Its result is handled by WithdrawSuccessConsumer or WithdrawErrorConsumer.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class WithdrawConsumer implements Consumer<Currency> {

    public final WithdrawFiatInteractor presenter;
    public final FiatWithdrawRequest request;

    public WithdrawConsumer(WithdrawFiatInteractor withdrawPresenter2, FiatWithdrawRequest fiatWithdrawRequest) {
        this.presenter = withdrawPresenter2;
        this.request = fiatWithdrawRequest;
    }

    @Override
    public final void accept(Currency currency) {
        WithdrawFiatInteractor withdrawPresenter2 = this.presenter;
        FiatWithdrawRequest fiatWithdrawRequest = this.request;
        Objects.requireNonNull(withdrawPresenter2);
        double amount = AppUtils.parseFloatOrZero(fiatWithdrawRequest.fiatWithdraw.amount);
        double minimumWithdrawal = currency.minimumWithdrawal;
        // Strictly below the minimum is rejected, so an amount equal to it passes; for example,
        // "500" against a minimum of 1000 reports 1000 to the view and sends nothing.
        if (amount < minimumWithdrawal) {
            withdrawPresenter2.view.onMinimumAmountError(minimumWithdrawal);
            return;
        }
        // The request runs on the computation scheduler and its result is delivered on the main
        // thread; the disposable goes into the presenter's subscriptions so the call can be
        // cancelled with them.
        Disposable q = withdrawPresenter2.dataManager.apiService.withdrawWithAuthenCode(fiatWithdrawRequest).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WithdrawSuccessConsumer(withdrawPresenter2), new WithdrawErrorConsumer(withdrawPresenter2));
        withdrawPresenter2.subscriptions.add(q);
    }
}
