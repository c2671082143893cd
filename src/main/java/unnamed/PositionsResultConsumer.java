package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.position.Positions;

/**
 * Hands a loaded page of the position history to its presenter: an empty page as an empty result.
 */
public final class PositionsResultConsumer implements Consumer<Positions> {
    public final TextPresenter interactor;

    public PositionsResultConsumer(TextPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Positions positions) {
        if (positions.positionInfos == null || positions.positionInfos.isEmpty()) {
            interactor.view.onEmptyResult();
        } else {
            interactor.view.onPositionsLoaded(positions);
        }
    }
}
