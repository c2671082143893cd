package unnamed;

/**
 * A wallet account seen by its currency; every Account2 is one.
 */
public interface CurrencyAccount {
    String getCurrency();
}
