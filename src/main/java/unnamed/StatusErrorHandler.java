/*
 * An RxJava error consumer that hands the failure to the presenter's view through onLoadFailed.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the positions status could not be read.
 */
public final class StatusErrorHandler implements Consumer<Object> {
    public final AccountInformationPresenter interactor;

    public StatusErrorHandler(AccountInformationPresenter interactor) {
        this.interactor = interactor;
    }

    /**
     * A view of another type, or an item that is not a Throwable, throws ClassCastException here.
     */
    @Override
    public void accept(Object obj) {
        ((PositionManagerPresenter) interactor.view).onLoadFailed((Throwable) obj);
    }
}
