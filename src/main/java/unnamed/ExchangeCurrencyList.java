package unnamed;

/**
 * The currencies the exchange-currency call lists; callers only pass it on.
 */
public class ExchangeCurrencyList {
}
