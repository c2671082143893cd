package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Data of the order preview: the order's fee estimate (POST fees/estimate), currencies (GET
 * currencies), accounts (GET accounts), the interest ladder (GET ir_ladders/{currency}) and the
 * conversion between currencies at market rates.
 */
public class OrderPreviewRepository extends AccountDataRepositoryImpl implements CurrencyRepository {
    public final NetworkService api;

    public OrderPreviewRepository(NetworkService api, LocalService localService, RemoteConfigManager appDataService) {
        super(api, localService, appDataService);
        this.api = api;
    }

    /**
     * The fees the server estimates for the order.
     */
    public Flowable<List<FeeItem>> estimateOrder(TradeOrder order) {
        return api.getFeesEstimate(estimateRequest(order))
                .map(response -> {
                    List<FeeItem> fees = new ArrayList<>();
                    if (response.feeOptions != null) {
                        if (response.feeOptions.tradeDiscountFees != null) {
                            fees.addAll(response.feeOptions.tradeDiscountFees);
                        }
                        if (fees.isEmpty() && response.feeOptions.defaultFees != null) {
                            fees.addAll(response.feeOptions.defaultFees);
                        }
                    }
                    return fees;
                })
                .toFlowable();
    }

    /** The fee estimate request of an order, the review's and the order form's. */
    public static ActionRequest estimateRequest(TradeOrder order) {
        Map<String, Object> params = new HashMap<>();
        params.put("order", order);
        return new ActionRequest.Builder().setAction("create_order").setParams(params).build();
    }

    @Override
    public Flowable<Currency> getCurrency(String currencyCode) {
        return api.getCurrencyList().map(list -> {
            for (Currency item : list) {
                if (item != null && item.currency != null && item.currency.equalsIgnoreCase(currencyCode)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown currency " + currencyCode);
        }).toFlowable();
    }

    /**
     * The market list with rates (GET products?with_rate=true), whose prices convert between
     * currencies.
     */
    public Single<CacheItem> getAccounts() {
        return api.getLoyaltyInfo();
    }

    /**
     * The price of one unit of from in to, read from the products of the market list: a product
     * from/to gives its price, a product to/from gives the inverse, the same currency gives 1.
     */
    public Single<Double> convert(Currency from, Currency to, CacheItem rates) {
        return Single.fromCallable(() -> {
            if (from.currency.equalsIgnoreCase(to.currency)) {
                return 1.0;
            }
            for (Product product : rates.mMarketList) {
                if (product == null || product.lastTradedPrice <= 0) {
                    continue;
                }
                if (from.currency.equalsIgnoreCase(product.baseCurrency)
                        && to.currency.equalsIgnoreCase(product.quotedCurrency)) {
                    return product.lastTradedPrice;
                }
                if (to.currency.equalsIgnoreCase(product.baseCurrency)
                        && from.currency.equalsIgnoreCase(product.quotedCurrency)) {
                    return 1.0 / product.lastTradedPrice;
                }
            }
            throw new IllegalStateException("No rate from " + from.currency + " to " + to.currency);
        });
    }
}
