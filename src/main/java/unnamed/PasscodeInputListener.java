package unnamed;

/**
 * The passcode lock screen.
 */
public interface PasscodeInputListener extends BaseView {

    void fillDot(int number);

    void clearDot(int number);

    void onPasscodeMatched();

    void showErrorViews();

    void showAttemptsLeft(int count);

    void navigateToLogin();

    void showFingerprintButton();

    void playShakeAnimation();

    void scheduleInputReset();

    void showFingerprintDialog();

    void showBiometricError();

    /**
     * A digit was deleted; length is the input's new length, i.e. the index of the dot to clear.
     */
    default void onPasscodeDigitRemoved(int length) {
        clearDot(length);
    }
}
