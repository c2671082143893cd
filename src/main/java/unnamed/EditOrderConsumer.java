package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the edited order to the edit order presenter.
 */
public final class EditOrderConsumer implements Consumer<Object> {
    public final EditOrderInteractor host;

    public EditOrderConsumer(EditOrderInteractor host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.onOrderEdited((OrderInfo) obj);
    }
}
