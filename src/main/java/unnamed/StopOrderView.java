package unnamed;

/**
 * The stop order form: the order form plus a price field with its own decrease button.
 */
public interface StopOrderView extends OrderFormView2, StopOrderContract {
    void setDecreasePriceEnabled(boolean enable);
}
