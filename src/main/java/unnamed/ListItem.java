package unnamed;

/**
 * One row of an order entry list; callers only pass it on.
 */
public class ListItem {
}
