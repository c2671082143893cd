/*
 * Maps a PriceLevelsConfig to price levels for one product by passing both to the data manager's
 * transform; the interactor's data manager must be a DashboardComponent or the cast fails.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class PriceLevelsMapper implements Function {
    public final LadderInteractor owner;
    public final Product account;

    public PriceLevelsMapper(LadderInteractor owner, Product account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final Object apply(Object po) {
        BaseInteractor owner = this.owner;
        Product account = this.account;
        PriceLevelsConfig config = (PriceLevelsConfig) po;
        return ((DashboardComponent) owner.dataManager).transform(config, account);
    }
}
