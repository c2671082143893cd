package unnamed;

/**
 * One level of an order book side: a price and the amount offered at it.
 */
public class PriceLevel {

    public double price;
    public double amount;

    public PriceLevel(double price, double amount) {
        this.price = price;
        this.amount = amount;
    }
}
