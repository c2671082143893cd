package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Each change of the margin account shows on the positions screen's snapshot.
 */
public final class UpdatesConsumer implements Consumer<Object> {
    public final AccountInformationPresenter interactor;

    public UpdatesConsumer(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((PositionManagerPresenter) interactor.view).onSummaryUpdated((Account) obj);
    }
}
