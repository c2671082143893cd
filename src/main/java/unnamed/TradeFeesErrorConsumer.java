package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed trade fee load of the market order form.
 */
public final class TradeFeesErrorConsumer implements Consumer<Object> {
    public final ListPresenter presenter;

    public TradeFeesErrorConsumer(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.view.showError3((Throwable) obj);
    }
}
