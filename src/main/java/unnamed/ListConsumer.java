package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListConsumer implements Consumer {
    public final LadderInteractor presenter;

    @Override
    public final void accept(Object value) {
        BaseInteractor owner = presenter;
        // Casts to List and shows it on the presenter's view, which must be a StopLossTakeProfitContract.
        List items = (List) value;
        ((StopLossTakeProfitContract) owner.view).showItems(items);
    }

    public ListConsumer(LadderInteractor presenter) {
        super();
        this.presenter = presenter;
    }
}
