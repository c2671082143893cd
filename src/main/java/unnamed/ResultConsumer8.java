/*
 * Rx success consumer that casts each value to PriceLevelsConfig and passes it to
 * onPriceLevelsLoaded on the PresenterHost's view, cast to PriceLevelsView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResultConsumer8 implements Consumer {
    public final PresenterHost presenterHost;

    public ResultConsumer8(PresenterHost presenterHost) {
        this.presenterHost = presenterHost;
    }

    @Override
    public final void accept(Object obj) {
        ((PriceLevelsView) this.presenterHost.view).onPriceLevelsLoaded((PriceLevelsConfig) obj);
    }
}
