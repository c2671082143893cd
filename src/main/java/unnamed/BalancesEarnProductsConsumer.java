package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BalancesEarnProductsConsumer implements Consumer {
    
    public final BalancesInteractor presenter;
    
    public BalancesEarnProductsConsumer(BalancesInteractor presenter) {
        this.presenter = presenter;
    }
    
    /**
     * Input must be a List of earn products and callback a TransactionsView, or a
     * ClassCastException is thrown.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object t) {
        ((TransactionsView) presenter.callback).showProducts((List<EarnProduct>) t);
    }
}
