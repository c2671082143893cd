/*
 * Rx consumer that casts each emitted item to CountryList and passes it to the presenter's
 * ResultView through showResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResultItemConsumer implements Consumer {
    public final ResultPresenter target;

    @Override
    public final void accept(Object obj) {
        ((ResultView) ((BaseInteractor) this.target).view).showResult((CountryList) obj);
    }

    public ResultItemConsumer(ResultPresenter resultPresenter) {
        this.target = resultPresenter;
    }
}
