package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Closing a position of the positions screen failed: the presenter shows why.
 */
public final class ClosePositionErrorConsumer implements Consumer<Throwable> {
    public final AccountInformationPresenter interactor;

    public ClosePositionErrorConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable throwable) {
        interactor.view.onCloseError(throwable);
    }
}
