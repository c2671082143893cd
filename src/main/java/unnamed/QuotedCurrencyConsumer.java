package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The quoted currency of a quoted-currency buy is the balance the margin is shown in.
 */
public final class QuotedCurrencyConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public QuotedCurrencyConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showBalance((Currency) obj);
    }
}
