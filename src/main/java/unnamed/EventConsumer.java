/*
 * Casts each received item to FeeResponse and reports it through onFeeLoaded on the search
 * presenter's view, cast to CryptoWithdrawCallback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class EventConsumer implements Consumer {
    public final SearchPresenter presenter;

    public EventConsumer(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        FeeResponse response = (FeeResponse) o;
        ((CryptoWithdrawCallback) presenter.view).onFeeLoaded(response);
    }
}
