package unnamed;

/**
 * The lock state of the signed-in screens. A passcode or fingerprint match sets Counter to -1,
 * which marks the app unlocked until it next goes to the background.
 */
public class BaseLoggedPresenter {

    public boolean isUnlocked() {
        return Counter.INSTANCE.count == -1;
    }
}
