package unnamed;

/**
 * The user's account settings; callers only pass them on.
 */
public class AccountSettings {
}
