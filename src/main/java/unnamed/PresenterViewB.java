package unnamed;

/**
 * A view that is told of a failed load.
 */
public interface PresenterViewB extends BaseInteractorOutput {

    void showError(Throwable error);
}
