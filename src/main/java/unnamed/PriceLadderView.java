package unnamed;

import java.util.List;

/**
 * Callbacks for the dashboard's price ladder (PriceLadderFragment). The interface carries no state, so the order and pairing of
 * calls is left to the caller.
 */
public interface PriceLadderView extends BaseView {
    void showOrders(List<OrderQuote> ordersList, int precision);
    void showList(List<OrderQuote> ordersList);
    void showRange(int from, int to);
    void showEmpty();
    void showCount(int count, int total);
    void showBalance(double balance);
    void showPending(List<OrderQuote> pendingOrders);
    void showDetails(DisplayStyleConfig config, int position, int orderID);
    void showDetail(DisplayStyleConfig config, int position, int orderID);
    void showMessage(String result);
    void setRefreshing(boolean isFresh);
    void onRetry();
    void setEnabled(boolean isEnabled);
    void hideLoading();
    void setStatusText(final String text, final boolean visibility);
}
