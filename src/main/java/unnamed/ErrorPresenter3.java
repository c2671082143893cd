package unnamed;

/**
 * Interactor of the market countdown (funding rate) dialog.
 */
public class ErrorPresenter3 extends BasePresenter2<TransactionView2, FundingRateDataManager> {

    public ErrorPresenter3(FundingRateDataManager dataManager) {
        this.dataManager = dataManager;
    }
}
