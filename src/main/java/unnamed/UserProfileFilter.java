package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a profile of a real user.
 */
public final class UserProfileFilter implements Predicate<UserInfo> {
    public static final UserProfileFilter INSTANCE = new UserProfileFilter();

    @Override
    public boolean test(UserInfo value) {
        return value != null && value.id > 0;
    }
}
