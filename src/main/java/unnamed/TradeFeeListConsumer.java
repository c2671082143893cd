/*
 * Hands each emitted list to the price distance presenter's view, which shows it as banks.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class TradeFeeListConsumer implements Consumer {
    public final PriceDistancePresenter presenter;

    public TradeFeeListConsumer(PriceDistancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // The raw Consumer type lets anything arrive; a value that is not a List fails here.
        List accounts = (List) o;
        presenter.view.showBanks(accounts);
    }
}
