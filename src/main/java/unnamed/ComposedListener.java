package unnamed;

/**
 * Merges both listener interfaces into one type with no members of its own.
 */
public interface ComposedListener
  extends ListenerBase, ListenerExtension {
}
