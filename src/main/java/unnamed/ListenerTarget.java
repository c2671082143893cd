package unnamed;

/**
 * Receives the outcome of a fingerprint read. The callback's names (onSuccess, onFailed, onHelp)
 * lead to the screen's.
 */
public interface ListenerTarget {

    void onAuthSucceeded(FingerprintAuth.FingerprintResult result);

    void onAuthFailure();

    void onError(String message);

    void onWarning(String message);

    default void onSuccess(FingerprintAuth.FingerprintResult result) {
        onAuthSucceeded(result);
    }

    default void onFailed() {
        onAuthFailure();
    }

    default void onHelp(String message) {
        onWarning(message);
    }
}
