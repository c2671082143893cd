/*
 * RxJava error consumer that casts the received object to a Throwable and passes it to
 * onLoadFailed on the view of the presenter it was built with.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AccountInformationErrorConsumer implements Consumer {
    public final AccountInformationPresenter presenter;

    @Override
    public final void accept(Object throwable) {
        presenter.view.onLoadFailed((Throwable) throwable);
    }

    public AccountInformationErrorConsumer(AccountInformationPresenter accountInformationPresenter) {
        super();
        presenter = accountInformationPresenter;
    }
}
