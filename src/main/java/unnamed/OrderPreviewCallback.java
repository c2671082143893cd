package unnamed;

/**
 * Receives the order entry precision loaded for the order under review.
 */
public interface OrderPreviewCallback {
    void onOrderInfoLoaded(PrecisionOptions formatter);
}
