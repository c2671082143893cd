package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A profit-and-loss update pushed on the account's trades channel, for the positions screen.
 */
public final class PositionPnlConsumer implements Consumer<PositionUpdate> {
    public final AccountInformationPresenter interactor;

    public PositionPnlConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(PositionUpdate update) {
        interactor.view.onPnlUpdated(update);
    }
}
