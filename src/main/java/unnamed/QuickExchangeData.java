package unnamed;

/**
 * The quick-exchange settings the quick exchange screen is built from; callers only pass them on.
 */
public class QuickExchangeData {
}
