package unnamed;

/**
 * Marker for the output side of a BasePresenter2 interactor.
 */
public interface BaseView2 {
}
