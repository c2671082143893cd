package unnamed;

/**
 * The trailing stop order form: the order form plus the price distance field, which in price
 * mode is prefilled from the product's tick size.
 */
public interface TrailingStopFormView extends OrderFormView2 {
    void setPriceDistanceValue(Product product, boolean sell);
}
