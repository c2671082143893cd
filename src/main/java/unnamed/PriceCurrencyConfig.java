package unnamed;

/**
 * Which accounts the balance cards are priced from.
 */
public enum PriceCurrencyConfig {
    ALL,
    FIAT,
    CRYPTO
}
