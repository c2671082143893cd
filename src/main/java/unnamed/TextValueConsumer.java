/*
 * Rx consumer that reads the list from a StringListValue and tells the view to show its empty
 * state when the list has no entries, or passes the list to onCurrenciesLoaded otherwise.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class TextValueConsumer implements Consumer {
    public final TextPresenter target;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.target;
        StringListValue listValue = (StringListValue) obj;
        if (listValue.value.isEmpty()) {
            ((HistoryPositionContract) presenter.view).onEmptyState();
        } else {
            ((HistoryPositionContract) presenter.view).onCurrenciesLoaded(listValue.value);
        }
    }

    public TextValueConsumer(TextPresenter textPresenter) {
        this.target = textPresenter;
    }
}
