package unnamed;

/**
 * View contract for the trade screen: loading, enablement, amount, price and rate updates, and
 * summaries.
 */
public interface TradeScreenView extends BaseView {
	void hideLoading();

	void setEnabled(boolean z);

	void showAmount(double d, boolean z);

	void showCoinDetail(OrderInfo orderInfo);

	void showLoading();

	void showMessage(String str);

	void showOrderPreview(OrderInfo orderInfo);

	void showPriceUpdate(String str, double d, int i);

	void showRateUpdate(String str, double d, double d2);

	void showTitle(String str);

	void showTradeSummary(String str, String str2, String str3, Double d, Double d2);
}
