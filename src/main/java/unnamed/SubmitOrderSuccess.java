package unnamed;

import android.util.Pair;

import io.reactivex.functions.Consumer;

/**
 * Hands the placed order and the reloaded user profile to the order preview.
 */
public final class SubmitOrderSuccess implements Consumer<Object> {
    public final OrderSubmitPresenter presenter;

    public SubmitOrderSuccess(OrderSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        ValuePair pair = (ValuePair) obj;
        presenter.output.showChart(new Pair<>((OrderInfo) pair.first, (UserInfo) pair.second));
    }
}
