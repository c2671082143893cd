/*
 * Rx consumer that hands an emitted list, together with the bank list captured at construction, to
 * the order presenter's view, which must be an OrderView.
 */
package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class BankListConsumer implements Consumer {
    public final OrderPresenter target;
    public final List banks;

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.target;
        ((OrderView) presenter.view).showBanks(this.banks, (List) obj);
    }

    public BankListConsumer(OrderPresenter orderPresenter, List list) {
        this.target = orderPresenter;
        this.banks = list;
    }
}
