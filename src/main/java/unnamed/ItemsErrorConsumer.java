package unnamed;

import io.reactivex.functions.Consumer;

/** A failed load of the confirmation switches goes to the presenter's view. */
public final class ItemsErrorConsumer implements Consumer<Throwable> {
    public final SummaryPresenter presenter;

    public ItemsErrorConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        if (presenter.view != null) {
            presenter.view.showError(throwable);
        }
    }
}
