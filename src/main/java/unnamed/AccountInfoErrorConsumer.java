/*
 * Handles an error from an account-information request by making that request again for the same
 * funding currency. The new result goes to AccountInfoSuccessConsumer or to a fresh
 * AccountInfoFailureConsumer built with the same presenter and currency.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AccountInfoErrorConsumer implements Consumer {
    public final ErrorPresenter presenter;
    public final String currency;

    public AccountInfoErrorConsumer(ErrorPresenter presenter, String currency) {
        this.presenter = presenter;
        this.currency = currency;
    }

    @Override
    public final void accept(java.lang.Object object) {
        ErrorPresenter presenter = this.presenter;
        String currency = this.currency;
        // Any object that is not a Throwable fails here with ClassCastException. The throwable is
        // not used after the cast.
        Throwable throwable = (Throwable)object;

        // the error is dropped and the account information is requested again
        RxDisposable sub = ((TradingPresenter)presenter.dataSource).api.getAccountInformationWithFundingCurrency(currency)
            .s(RxSchedulers.computationScheduler)
            .m(UiSchedulers.mainThread())
            .q(AccountInfoSuccessConsumer.INSTANCE, new AccountInfoFailureConsumer(presenter, currency));
        // The subscription is kept in the presenter's disposables so its lifetime is tied to
        // theirs.
        presenter.disposables.add(sub);
    }
}
