package unnamed;

/**
 * The quick-exchange settings the quick exchange screen is built from; callers only pass them on.
 */
public class QuickExchangeData {
    /** The offered currencies, in the order the service lists them. */
    public final java.util.List<CurrencyInfo> currencies = new java.util.ArrayList<>();
}
