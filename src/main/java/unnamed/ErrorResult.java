package unnamed;

/**
 * The settings of the lagging-span overlay (overlay kind 1005); it has none of its own.
 */
public class ErrorResult implements ResultItem {
}
