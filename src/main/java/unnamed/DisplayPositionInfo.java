package unnamed;

/**
 * A position as loaded for a PnL currency; callers only pass it on.
 */
public class DisplayPositionInfo {
}
