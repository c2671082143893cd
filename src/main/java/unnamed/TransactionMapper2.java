package unnamed;

/**
 * Maps a PriceLevelsConfig to the interactor's transform result for the product captured at
 * construction.
 */
public final class TransactionMapper2 implements Function {
    public final ChartPresenter3 owner;
    public final Product account;

    public TransactionMapper2(ChartPresenter3 owner, Product account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final Object apply(Object po) {
        BaseRxPresenter owner = this.owner;
        Product account = this.account;
        PriceLevelsConfig config = (PriceLevelsConfig) po;
        // The owner's interactor must be a DashboardComponent.
        return ((DashboardComponent) owner.interactor).transform(config, account);
    }
}
