package unnamed;

/**
 * Receives a failed trade fee load of PriceDistancePresenter.
 */
public interface PriceDistanceCallback {
    void onLoadError(Throwable error);
}
