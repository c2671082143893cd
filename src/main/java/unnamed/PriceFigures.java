/*
 * Plain holder pairing a float price with an integer precision.
 */
package unnamed;

public class PriceFigures {
    public float price;
    public int precision;
}
