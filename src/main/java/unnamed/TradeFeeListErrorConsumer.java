/*
 * Casts the presenter's view to PriceDistanceCallback and passes the error to onLoadError; a view
 * of another type throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class TradeFeeListErrorConsumer implements Consumer {
    
    public final PriceDistancePresenter presenter;
    
    public TradeFeeListErrorConsumer(PriceDistancePresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(Object t) {
        ((PriceDistanceCallback) presenter.view).onLoadError((Throwable) t);
    }
}
