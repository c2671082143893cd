package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes users whose profile names a language.
 */
public final class UserFilter implements Predicate<UserInfo> {
    public static final UserFilter INSTANCE = new UserFilter();

    @Override
    public boolean test(UserInfo user) {
        return user != null && !FormatUtils.isNullOrEmpty(user.language);
    }
}
