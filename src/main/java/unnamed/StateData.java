package unnamed;

/**
 * A loaded screen state handed to its view; callers only pass it on.
 */
public class StateData {
}
