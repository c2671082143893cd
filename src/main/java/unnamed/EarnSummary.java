package unnamed;

/**
 * A summary of the user's earn subscriptions; callers only pass it on.
 */
public class EarnSummary {
}
