package unnamed;

/**
 * Callback for load outcome: exactly one of failure or success per load.
 */
public interface LoadCallback extends BaseView2 {
    void onLoadFailed(Throwable throwable);
    void onLoadSucceeded();
}
