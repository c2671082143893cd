/*
 * Takes each Account from an Rx stream and passes it to showBalance on the presenter's view, which
 * is cast to DashboardPositionContract.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ExchangeResultConsumer implements Consumer {
    public final PositionPresenter interactor;

    @Override
    public final void accept(Object o) {
        BaseInteractor interactor = this.interactor;
        Account account = (Account) o;
        ((DashboardPositionContract) interactor.view).showBalance(account);
    }

    public ExchangeResultConsumer(PositionPresenter interactor) {
        this.interactor = interactor;
    }
}
