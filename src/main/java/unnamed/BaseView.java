package unnamed;

/**
 * Marker for a screen that a BasePresenter attaches to.
 */
public interface BaseView {
}
