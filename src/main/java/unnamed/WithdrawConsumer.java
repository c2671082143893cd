package unnamed;

import java.util.Objects;

public final class WithdrawConsumer implements Consumer<CurrencyInfo> {

    public final WithdrawPresenter2 presenter;
    public final FiatWithdrawRequest request;

    public WithdrawConsumer(WithdrawPresenter2 withdrawPresenter2, FiatWithdrawRequest fiatWithdrawRequest) {
        this.presenter = withdrawPresenter2;
        this.request = fiatWithdrawRequest;
    }

    /**
     * Validates the amount against the currency minimum before sending the withdrawal request.
     */
    @Override
    public final void accept(CurrencyInfo currency) {
        WithdrawPresenter2 withdrawPresenter2 = this.presenter;
        FiatWithdrawRequest fiatWithdrawRequest = this.request;
        Objects.requireNonNull(withdrawPresenter2);
        double amount = AppUtils.parseFloatOrZero(fiatWithdrawRequest.fiatWithdraw.amount);
        double minimumWithdrawal = currency.minimumWithdrawal;
        // An amount equal to the minimum passes. Anything below it shows the minimum and sends no
        // request.
        if (amount < minimumWithdrawal) {
            withdrawPresenter2.view.showMinimumWithdrawal(minimumWithdrawal);
            return;
        }
        Disposable q = ((WithdrawApi) withdrawPresenter2.component).apiService.withdrawWithAuthenCode(fiatWithdrawRequest).s(RxSchedulers.computationScheduler).m(UiSchedulers.ui()).q(new WithdrawSuccessConsumer(withdrawPresenter2), new WithdrawErrorConsumer(withdrawPresenter2));
        // The subscription is kept so the presenter can dispose it if the response is still
        // pending.
        withdrawPresenter2.subscriptions.add(q);
    }
}
