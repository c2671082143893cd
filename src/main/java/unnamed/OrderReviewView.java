package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The order review screen as OrderPreviewPresenter drives it: the rows of the preview, loading,
 * warnings and errors, and what follows a placed order.
 */
public interface OrderReviewView extends BaseView {
    void showLoading();

    void hideLoading();

    void showWarning(String warningMessage);

    void showError(String errorMessage);

    void onOrderPlaced(TradeOrder orderData, int dashboardTab, Product product);

    void updateQtyPriceRows(List<LabeledValue> newItems);

    void updateStopLossTakeProfitRows(List<LabeledValue> newItems);

    void updateFeeRows(ArrayList<LabeledValue> newItems);

    void updateMarginRows(List<LabeledValue> newItems);

    void replaceLastFeeRows(ArrayList<LabeledValue> newItems);

    void replaceFeeHeaderRows(ArrayList<LabeledValue> newItems);

    void showPrivacyPolicy();

    void trackOrderCreated(String orderId, TradeOrder orderData, OrderEntryData orderEntryData);

    void trackSessionEnd();

    void trackEventById(int eventId, Map<String, Object> params);
}
