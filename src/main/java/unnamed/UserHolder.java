package unnamed;

/**
 * Mutable holder for one UserInfo reference, which starts out null.
 */
public class UserHolder {
    public UserInfo user;
}
