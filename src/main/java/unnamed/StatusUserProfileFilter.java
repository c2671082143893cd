package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a profile of a real user.
 */
public final class StatusUserProfileFilter implements Predicate<UserInfo> {
    public static final StatusUserProfileFilter INSTANCE = new StatusUserProfileFilter();

    @Override
    public boolean test(UserInfo value) {
        return value != null && value.id > 0;
    }
}
