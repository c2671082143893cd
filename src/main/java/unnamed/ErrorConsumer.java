/*
 * An Rx consumer that ignores the emitted value and calls showError on the presenter's callback,
 * cast to CountryCallback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final CountryPresenter presenter;

    @Override
    public final void accept(Object obj) {
        ((CountryCallback) this.presenter.callback).showError();
    }

    public ErrorConsumer(CountryPresenter countryPresenter) {
        this.presenter = countryPresenter;
    }
}
