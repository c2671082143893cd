/*
 * Callbacks the edit dialog implements: the presenter clears errors and shows loading before each
 * submit, then hides loading and reports either the edited record or an error message.
 */
package unnamed;

/**
 * The position edit dialog (margin, take profit, stop loss) as PositionEditPresenter drives it.
 */
public interface PositionEditView extends BaseView {
    void updateSectionVisibility(int edit, OrderRecord positionEdit);

    void bindTextListeners(int editType);

    void setHeaderTitle(int editType);

    void focusInput(int editType);

    void setPositionInfo(int editType, OrderRecord positionRecord);

    void setMarketPrice(double marketPrice, OrderRecord positionRecord);

    void setSubmitEnabled(boolean isOn);

    void setPriceStep(Product product, boolean isMarginType);

    void clearErrors();

    void onEditSuccess(OrderRecord record, int editType);

    /**
     * Called on success unless only take profit / stop loss was sent; isMarginType is true when
     * the record's margin type is "isolated", ignoring case.
     */
    void trackIsolatedMarginEdit(String orderId, String productCode, boolean isMarginType);

    void trackStopTakeProfitEdit(String productType, String orderId, String productCode,
                                 boolean isStopLossEdited, boolean isTakeProfitEdited);

    void showLoading();

    void hideLoading();

    void showMessage(String messages);

    void showConfirmation(String messages, String marginValue, String tpValue, String slValue);
}
