package unnamed;

/**
 * Marker for the output side of a BaseInteractor interactor.
 */
public interface BaseView2 {
}
