/*
 * Error callback that hands a stream's Throwable to the search presenter's view through showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class WithdrawDataErrorConsumer implements Consumer {
    public final SearchPresenter owner;

    public WithdrawDataErrorConsumer(SearchPresenter searchPresenter) {
        this.owner = searchPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        this.owner.view.showError(th);
    }
}
