/*
 * Shows each received list on the interactor's view, cast to ChartView, through showItems.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListResultConsumer implements Consumer {

    public final LadderInteractor target;
    public ListResultConsumer(LadderInteractor target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        ((ChartView) target.view).showItems((List) o);
    }
}
