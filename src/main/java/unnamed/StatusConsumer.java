package unnamed;

import io.reactivex.functions.Consumer;

/**
 * With the positions status read, the positions list finishes its first load: the spinner stops
 * and, when the status allows it, the funding currencies load (observeAccounts); the first one
 * becomes the list's filter key (onCurrencyFilterChanged), which fetches its positions.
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
            interactor.getAccountInformation();
        } else {
            presenter.onEmpty();
        }
        presenter.onLoadComplete();
    }
}
