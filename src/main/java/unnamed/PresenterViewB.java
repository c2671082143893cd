package unnamed;

/**
 * A view that is told of a failed load.
 */
public interface PresenterViewB extends BaseView2 {

    void showError(Throwable error);
}
