package unnamed;

/**
 * A deposit limit as the accumulative deposit reply gives it; callers read none of it.
 */
public class LimitInfo {
}
