package unnamed;

/**
 * The two-factor setup screen. TokenPresenter's verification errors go to the code field, its
 * request errors to the secret key, and the fetched token is shown as the secret key.
 */
public interface Enable2FAView extends TokenView {

    void showLoading();

    void showVerificationError(String errorMessage);

    void hideVerificationError();

    void showSecretKeyError(String errorMessage);

    void showSecretKey(String secretKey);

    void showAddAuthAppDialog(String token);

    @Override
    default void showError(String message) {
        showVerificationError(message);
    }

    @Override
    default void showRequestError(String message) {
        showSecretKeyError(message);
    }

    @Override
    default void showToken(String token) {
        showSecretKey(token);
    }
}
