package unnamed;

/**
 * Loads the favourite markets of the chosen market type only.
 */
public class WatchListInteractorMarketType extends WatchListInteractorDefault {

    public WatchListInteractorMarketType(ItemRemovalPresenter interactor, TickerPresenter presenter) {
        super(interactor, presenter);
    }

    @Override
    public boolean accepts(Product product, int marketType) {
        return getInteractor().repository.isProductEnabled(product, marketType);
    }
}
