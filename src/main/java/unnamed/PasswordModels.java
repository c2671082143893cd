package unnamed;

/**
 * The request bodies of the password calls.
 */
public class PasswordModels {

    /** A password as sent to change or reset it. */
    public static class Password {
    }
}
