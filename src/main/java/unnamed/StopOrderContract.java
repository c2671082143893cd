package unnamed;

/**
 * What the stop order form lets its price buttons do: write a new price into the price field.
 */
public interface StopOrderContract {
    void showPriceText(String priceText);
}
