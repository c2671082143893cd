package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed interest ladder load clears the interest row.
 */
public final class IrLadderErrorConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public IrLadderErrorConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
        host.view.showSubmitError((Throwable) obj);
    }
}
