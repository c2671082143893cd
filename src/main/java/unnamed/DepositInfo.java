package unnamed;

/**
 * The deposit details of a currency and network; callers only pass them on.
 */
public class DepositInfo {
}
