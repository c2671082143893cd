package unnamed;

/**
 * Passed to the lock screen's model with its other dependencies; the passcode itself is kept and
 * compared as stored.
 */
public class PasscodeHasher {
}
