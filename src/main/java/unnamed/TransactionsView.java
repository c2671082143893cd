/*
 * View contract for screens that show earn products, accounts, charts and settings. It has
 * separate calls for the loading, empty and error states and for chart errors.
 */
package unnamed;

import java.util.List;

public interface TransactionsView extends BaseView {
    void showProducts(List<EarnProduct> products);

    void showError(Throwable th);

    void showEmptyState();

    /** The balances could not be loaded. */
    void showErrorState();

    void showLoadingState();

    void showProductsAndFlag(List<EarnProduct> products, Boolean flag);

    void showAccounts(AccountsResponse accountsResponse);

    void showChart(List<double[]> points);

    void showChartError(Throwable th);

    void showTitle(String title);

    void showChartData(List<double[]> points);

    void showSettings(ConfigSettings configSettings);
}
