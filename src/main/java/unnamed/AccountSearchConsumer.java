/*
 * Casts each search result to a StringListValue and tells the presenter's view to show an empty
 * state for an empty list, or the items otherwise.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class AccountSearchConsumer implements Consumer {

    public final AccountInformationPresenter presenter;


    @Override
    public final void accept(Object o) {
        AccountInformationPresenter presenter = this.presenter;
        StringListValue result = (StringListValue) o;
        Objects.requireNonNull(presenter);
        if (result.value.isEmpty()) {
            presenter.view.showEmptyState();
        } else {
            presenter.view.showItems(result.value);
        }

    }

    public AccountSearchConsumer(AccountInformationPresenter presenter) {
        this.presenter = presenter;
    }
}
