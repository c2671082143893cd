/*
 * Rx error consumer that forwards each throwable to the presenter's view as an ErrorReportingView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class SubscriptionErrorHandler implements Consumer
{
    public final ErrorReportingPresenter presenter;

    public SubscriptionErrorHandler(ErrorReportingPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o)
    {
        // The presenter's view must implement ErrorReportingView; otherwise the cast below throws
        // ClassCastException.
        Throwable throwable = (Throwable) o;
        ((ErrorReportingView) presenter.view).onError(throwable);
    }
}
