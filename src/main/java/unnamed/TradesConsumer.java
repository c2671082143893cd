package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A pushed position update reaches the positions screen's presenter.
 */
public final class TradesConsumer implements Consumer<Position> {
    public final AccountInformationPresenter interactor;

    public TradesConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Position position) {
        interactor.view.onPositionUpdated(position);
    }
}
