package unnamed;

/**
 * Mutable holder for one User reference, which starts out null.
 */
public class UserHolder {
    public User user;
}
