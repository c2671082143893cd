package unnamed;

/**
 * A request for a currency's details; callers only pass it on.
 */
public class CurrencyRequest {
}
