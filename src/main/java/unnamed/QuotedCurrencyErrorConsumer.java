package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed quoted currency load on the preview.
 */
public final class QuotedCurrencyErrorConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public QuotedCurrencyErrorConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showLoadError((Throwable) obj);
    }
}
