package unnamed;

import java.util.List;

/**
 * The edit order presenter as its host (PresenterHost) reports to it.
 */
public interface EditOrderCallback extends BaseInteractorOutput {
    void onCancelError(Throwable error);

    void onCurrencyPair(Product product);

    void onEditError(Throwable error, double price);

    void onFlagsLoaded(List<Boolean> flags);

    void onLoadError(Throwable error);

    void onOrderBook(PriceLevelsConfig config);

    void onOrderEdited(OrderInfo edited);

    void onPriceList(List<OrderQuote> levels);
}
