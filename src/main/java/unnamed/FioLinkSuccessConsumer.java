package unnamed;

import io.reactivex.functions.Action;

/**
 * The currency is linked: the FIO state of the deposit sheet is loaded again.
 */
public final class FioLinkSuccessConsumer implements Action {
    public final FioLinkPresenter presenter;

    public FioLinkSuccessConsumer(FioLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.interactor.refresh();
    }
}
