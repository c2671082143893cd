package unnamed;

import io.reactivex.functions.Consumer;

public final class DashboardErrorConsumer implements Consumer {
    public final AccountInformationPresenter presenter;

    @Override
    public final void accept(Object value) {
        BaseInteractor owner = presenter;
        // Shows the error on the presenter's view (AccountView, as a failed load).
        Throwable error = (Throwable) value;
        ((AccountView) owner.view).showError(error);
    }

    public DashboardErrorConsumer(AccountInformationPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
