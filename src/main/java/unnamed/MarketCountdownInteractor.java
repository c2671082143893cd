package unnamed;

/**
 * Interactor of the market countdown (funding rate) dialog.
 */
public class MarketCountdownInteractor extends BaseInteractor<MarketCountdownContract, FundingRateDataManager> {

    public MarketCountdownInteractor(FundingRateDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
