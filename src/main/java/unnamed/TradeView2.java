package unnamed;

public interface TradeView2 extends BaseView {
    void onReady();
    void setAmount(double amount);
    void showQuote(double bid, double ask, String currency, int precision);
    void showError(String error);
    void showLoading();
    void hideLoading();
    void showPosition(Position p, int decimals);
    void showEstimate(double estimate, String currency, PrecisionOptions options);
    void showPreview(Position position);
    void showConfirmation(Position position);
    void onClose();
    void showAlert(final String error);
    void showOrder(Position position);
    void showCloseRequest(Position position, int precision);
    void showCloseDetail(Position closeOrder, int precision);
    void setButtonEnabled(final String currency, final boolean enabled);
    void showSummary(String message, String precision, String estimate);
}
