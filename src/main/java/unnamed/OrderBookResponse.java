package unnamed;

/**
 * An order book snapshot of a product; callers only pass it on.
 */
public class OrderBookResponse {
}
