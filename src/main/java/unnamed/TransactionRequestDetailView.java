package unnamed;

/**
 * The funding request detail sheet (TransactionRequestDetailDialog). Provide additional methods to show loading and show error message
 */
public interface TransactionRequestDetailView extends BaseView {

    /**
     * Shows a loading indicator, which hideLoading removes.
     */
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showErrorDialog();
}
