package unnamed;

/**
 * Marker for the output side of a BaseInteractor: what the interactor reports to.
 */
public interface BaseInteractorOutput {
}
