package unnamed;

/**
 * A screen that shows a loaded state, or the error that stopped it loading.
 */
public interface StateView {

    void showError(Throwable error);

    void onError(Throwable error);

    void onStateLoaded(StateData state);
}
