package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the base currency cash account of a cash buy to the order presenter as the free balance.
 */
public final class CashAccountConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public CashAccountConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((OrderFormCallback) interactor.view).onFreeBalance((Account) obj);
    }
}
