package unnamed;

/**
 * One reason a quick-exchange order was rejected; callers read none of it.
 */
public class RejectedReason {
}
