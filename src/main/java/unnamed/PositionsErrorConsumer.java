package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed page request of a positions list to its presenter: the position history
 * (through TextPresenter) or the positions screen (through AccountInformationPresenter).
 */
public final class PositionsErrorConsumer implements Consumer<Throwable> {
    public final TextPresenter interactor;
    public final AccountInformationPresenter listInteractor;

    public PositionsErrorConsumer(TextPresenter interactor) {
        this.interactor = interactor;
        this.listInteractor = null;
    }

    public PositionsErrorConsumer(AccountInformationPresenter listInteractor) {
        this.interactor = null;
        this.listInteractor = listInteractor;
    }

    @Override
    public void accept(Throwable throwable) {
        if (interactor != null) {
            interactor.view.onLoadError(throwable);
        } else {
            listInteractor.view.onPositionError(throwable);
        }
    }
}
