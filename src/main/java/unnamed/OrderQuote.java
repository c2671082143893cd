/*
 * Holds one price and amount pair as plain doubles.
 */
package unnamed;

public class OrderQuote {
    public double price, amount;
    public OrderQuote(double price, double amount) {
        this.price = price;
        this.amount = amount;
    }
}
