package unnamed;

import java.util.List;

public final class ListResultConsumer implements Consumer {

    public final ChartPresenter3 target;
    public ListResultConsumer(ChartPresenter3 target) {
        this.target = target;
    }

    /**
     * Casts the target's view to ChartView and shows the received list on it.
     */
    @Override
    public final void accept(Object o) {
        ((ChartView) target.view).showItems((List) o);
    }
}
