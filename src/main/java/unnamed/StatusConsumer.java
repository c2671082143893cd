package unnamed;

import io.reactivex.functions.Consumer;

/**
 * With the positions status read, the positions list finishes its first load: the spinner stops
 * and the positions are loaded when the status allows it.
 */
public final class StatusConsumer implements Consumer<Object> {
    public final AccountInformationPresenter interactor;

    public StatusConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        PositionManagerPresenter presenter = (PositionManagerPresenter) interactor.view;
        if (Boolean.TRUE.equals(obj)) {
            presenter.fetchPositions();
        } else {
            presenter.onEmpty();
        }
        presenter.onLoadComplete();
    }
}
