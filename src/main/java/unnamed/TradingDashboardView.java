package unnamed;

import android.util.Pair;

import java.util.List;

/**
 * A simple interface to show trading dashboard content
 */
public interface TradingDashboardView extends BaseInteractorOutput, OrderPreviewCallback {

    /**
     * The order preview has no market list; only hosts that show one override this.
     */
    default void showMarkets(List<FeeItem> markets) {
    }
    void showAccount(PrecisionOptions account);

    /**
     * The loaded precision starts the preview.
     */
    @Override
    default void onOrderInfoLoaded(PrecisionOptions formatter) {
        showAccount(formatter);
    }
    void showPrice(double midAsk);
    void showSpread(Currency bid, Currency ask, Currency spread);
    void showChart(Pair<OrderInfo, UserInfo> fullChart);
    void showRange(double low24h, double high24h);
    /**
     * The order preview shows no total balance; only hosts that show one override this.
     */
    default void showTotalBalance(double balance) {
    }
    void showConversionRate(double price);
    void showEstimatedFees(List<FeeItem> fees);
    void showBalance(Currency balance);
    void showOrderDetails(CacheItem orderDetails);
    /**
     * Separate callbacks for submit, general, refresh and load failures let each be presented
     * differently.
     */
    void showSubmitError(Throwable e);
    void showError(Throwable e);
    void showRefreshError(Throwable e);
    void showLoadError(Throwable e);
}
