package unnamed;

/**
 * What SetPasscodeInteractor reports to its presenter: the passcode stored now ("" when none)
 * and whether fingerprint unlock is on.
 */
public interface SetPasscodeView {

    void showText(String text);

    void showBiometricStatus(boolean enabled);
}
