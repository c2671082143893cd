/*
 * Declares the display calls an implementation must handle: progress, loading, empty and error
 * states, items, product details, messages, tabs.
 */
package unnamed;

import java.util.List;

public interface MarketDashboardContract extends BaseInteractorOutput {
	void setProgress(int progress);

	void setLoading(boolean isLoading);

	void showEmpty();

	void showError(int statusCode, String message);

	void showItems(List<String> accounts);

	void showDetails(Product product);

	void showMessage(String message);

	void setTabPosition(int position);
}
