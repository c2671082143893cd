package unnamed;

/**
 * The query of a card chart; callers only pass it on.
 */
public class ChartRequest {
}
