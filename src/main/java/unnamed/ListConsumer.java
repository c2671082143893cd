package unnamed;

import java.util.List;

public final class ListConsumer implements Consumer {
    public final ChartPresenter3 presenter;

    @Override
    public final void accept(Object value) {
        BasePresenter2 owner = presenter;
        // Casts to List and shows it on the presenter's view, which must be a ChartView3.
        List items = (List) value;
        ((ChartView3) owner.view).showItems(items);
    }

    public ListConsumer(ChartPresenter3 presenter) {
        super();
        this.presenter = presenter;
    }
}
