package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.position.Positions;

/**
 * Hands a loaded page of the positions screen to its presenter: an empty page as the empty state.
 */
public final class PositionsPageConsumer implements Consumer<Positions> {
    public final AccountInformationPresenter interactor;

    public PositionsPageConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Positions positions) {
        if (positions.positionInfos.isEmpty()) {
            interactor.view.onEmpty();
        } else {
            interactor.view.onPositionsLoaded(positions);
        }
    }
}
