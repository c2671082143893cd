package unnamed;

/**
 * The limit order form: the order form plus a limit price field.
 */
public interface LimitOrderView extends OrderFormView2 {
    void setPriceText(String priceText);

    void setDecreasePriceEnabled(boolean enable);
}
