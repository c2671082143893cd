package unnamed;

/**
 * A trade filter the user picked; callers only pass it on.
 */
public class TradeType {
}
