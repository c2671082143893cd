package unnamed;

import java.util.List;

/**
 * A simple interface to show trading dashboard content
 */
public interface TradingDashboardView extends BaseView2 {

    void showMarkets(List<FeeItem> markets);
    void showAccount(PrecisionOptions account);
    void showPrice(double midAsk);
    void showSpread(Currency bid, Currency ask, Currency spread);
    void showChart(Pair2<OrderInfo, UserInfo> fullChart);
    void showRange(double low24h, double high24h);
    void showTotalBalance(double balance);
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
