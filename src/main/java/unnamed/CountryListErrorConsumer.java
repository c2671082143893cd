/*
 * RxJava error consumer: casts each received object to Throwable and passes it to showError on the
 * presenter's view. A view that is not a ResultView throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class CountryListErrorConsumer
        implements Consumer {

    @Override
    public final void accept(Object object) {
        BaseInteractor basePresenter = this.presenter;
        Throwable error = (Throwable) object;
        ((ResultView) basePresenter.view).showError(error);
    }


    public final ContentPresenter presenter;

    public CountryListErrorConsumer(ContentPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
