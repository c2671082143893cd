package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed account search goes to the view's error display.
 */
public final class SearchErrorConsumer implements Consumer<Throwable> {
    public final AccountInformationPresenter presenter;

    public SearchErrorConsumer(AccountInformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
