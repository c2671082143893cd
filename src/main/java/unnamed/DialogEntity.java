package unnamed;

/**
 * An order mapped for the trade dialog; callers only pass it on.
 */
public class DialogEntity {
}
