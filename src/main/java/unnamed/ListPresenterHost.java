package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Interactor of the order preview (OrderPreviewPresenter): fee estimate, currencies, accounts,
 * rates and interest ladder, each handed back to the presenter through its consumers.
 */
public class ListPresenterHost extends BaseInteractor<TradingDashboardView, OrderPreviewRepository> {
    public Disposable estimatedFeeSubscription;
    /**
     * Converts amounts between currencies with the rates of the market list.
     */
    public OrderPreviewRepository rateConverter;

    public ListPresenterHost(OrderPreviewRepository repository) {
        this.dataManager = repository;
        this.rateConverter = repository;
    }

    /**
     * Disposes a running request, if any.
     */
    public void cancelRequest(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
