/*
 * Receives a list and shows its first element, cast to ChartData, as the chart entry on the
 * presenter's view.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class FirstItemConsumer implements Consumer {
    public final DetailPresenterHolder presenter;

    public FirstItemConsumer(DetailPresenterHolder detailPresenterHolder) {
        this.presenter = detailPresenterHolder;
    }

    @Override
    public final void accept(Object obj) {
        PresenterHolder presenterHolder = this.presenter;
        List list = (List) obj;
        Objects.requireNonNull(presenterHolder);
        // An empty list leaves the view unchanged; a null list fails on size().
        if (list.size() > 0) {
            ((DetailView) presenterHolder.view).showChartEntry((ChartData) list.get(0));
        }
    }
}
