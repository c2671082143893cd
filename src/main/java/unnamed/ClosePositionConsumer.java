package unnamed;

import java.util.Collections;

import io.reactivex.functions.Consumer;

/**
 * A position of the positions screen was closed: the list is refreshed.
 */
public final class ClosePositionConsumer implements Consumer<Position> {
    public final AccountInformationPresenter interactor;

    public ClosePositionConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Position position) {
        interactor.view.onPositionsRefreshed(Collections.singletonList(position));
    }
}
