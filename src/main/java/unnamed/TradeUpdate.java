package unnamed;

/**
 * An update of one trade (position) pushed on the realtime channel; callers only pass it on.
 */
public class TradeUpdate {
}
