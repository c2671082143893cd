package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a refused edit to the presenter with the price that was sent, so the error can name the
 * allowed price band.
 */
public final class EditOrderErrorConsumer implements Consumer<Object> {
    public final EditOrderInteractor host;
    public final double price;

    public EditOrderErrorConsumer(EditOrderInteractor host, double price) {
        this.host = host;
        this.price = price;
    }

    @Override
    public void accept(Object obj) {
        host.view.onEditError((Throwable) obj, price);
    }
}
