/*
 * Receives each Account emitted by an account lookup and hands it to the presenter's view through
 * showAccount.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class AddressConsumer implements Consumer {
    public final DebouncedChartPresenter owner;

    public AddressConsumer(DebouncedChartPresenter debouncedChartPresenter) {
        this.owner = debouncedChartPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Any item that is not an Account fails this cast with a ClassCastException.
        Account account = (Account) obj;
        ((DoubleView) this.owner.view).showAccount(account);
    }
}
