/*
 * Error callback for an Rx chain: prints the throwable's stack trace, then passes it to showError
 * on the presenter's view, cast to DoubleView.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class ChartDataErrorConsumer implements Consumer {
    public final DebouncedChartPresenter presenter;

    public ChartDataErrorConsumer(DebouncedChartPresenter debouncedChartPresenter) {
        this.presenter = debouncedChartPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenterHolder = this.presenter;
        Throwable th = (Throwable) obj;
        // Throws NullPointerException before anything is printed if no presenter was supplied.
        Objects.requireNonNull(presenterHolder);
        th.printStackTrace();
        ((DoubleView) presenterHolder.view).showError(th);
    }
}
