package unnamed;

/**
 * The set-passcode screen as its delete key sees it: the entry got shorter, so the dot at the
 * new length is cleared.
 */
public interface SetPasscodeScreenView {

    void selectTab(int position);

    default void onPasscodeLengthChanged(int length) {
        selectTab(length);
    }
}
