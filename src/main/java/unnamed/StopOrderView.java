package unnamed;

/**
 * The stop order form: the order form plus a price field with its own decrease button. Its
 * presenter (LimitOrderPresenter) drives it as a LimitOrderView, whose price text is this form's
 * showPriceText.
 */
public interface StopOrderView extends LimitOrderView, StopOrderContract {
    void setDecreasePriceEnabled(boolean enable);

    @Override
    default void setPriceText(String priceText) {
        showPriceText(priceText);
    }

    /**
     * The typed stop price changed (the presenter has it as inputPrice already); nothing more to
     * show on this form.
     */
    default void onPriceChanged(double price) {
    }
}
