package unnamed;

/**
 * Interactor of the fiat deposit request: its data manager loads the currency, the user's bank
 * accounts and sends the request (POST fund_infos); results go to the presenter as
 * OrderHistoryView callbacks.
 */
public class DepositFiatInteractor extends BaseInteractor<OrderHistoryView, DataSourceAdapter> {

    public DepositFiatInteractor(DataSourceAdapter dataSource) {
        this.dataManager = dataSource;
    }
}
