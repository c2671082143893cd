/*
 * Passes each Double from a stream to the failure presenter's view through showPrice.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DoubleResultConsumer implements Consumer {
    public final FailurePresenter owner;

    public DoubleResultConsumer(FailurePresenter failurePresenter) {
        this.owner = failurePresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Any item that is not a Double fails this cast.
        Double d = (Double) obj;
        ((FailureView) this.owner.view).showPrice(d);
    }
}
