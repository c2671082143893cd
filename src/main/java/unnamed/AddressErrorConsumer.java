/*
 * Error consumer built for one of two presenters. The constructor used decides which field is set,
 * and the other stays null. accept reports the failure to that presenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Loading the saved withdrawal addresses failed.
 */
public final class AddressErrorConsumer implements Consumer<Throwable> {
    public final SearchPresenter interactor;
    public final CryptoAddressSearchPresenter searchPresenter;

    public AddressErrorConsumer(SearchPresenter interactor) {
        this.interactor = interactor;
        this.searchPresenter = null;
    }

    public AddressErrorConsumer(CryptoAddressSearchPresenter searchPresenter) {
        this.interactor = null;
        this.searchPresenter = searchPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        // A null view drops the error. On the SearchPresenter path the view must be a
        // CryptoWithdrawCallback, or the cast throws ClassCastException.
        if (interactor != null && interactor.view != null) {
            ((CryptoWithdrawCallback) interactor.view).onLoadFailed(throwable);
        } else if (searchPresenter != null && searchPresenter.view != null) {
            searchPresenter.view.showError(throwable);
        }
    }
}
