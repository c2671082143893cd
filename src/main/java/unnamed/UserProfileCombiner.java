package unnamed;

import io.reactivex.functions.BiFunction;

/**
 * The language to apply once the user's profile is known: the profile's language when no language
 * is set in the app, else "" (the app setting already applies, and "" changes nothing).
 */
public final class UserProfileCombiner implements BiFunction<String, UserInfo, String> {
    public final SessionState session;

    public UserProfileCombiner(SessionState session) {
        this.session = session;
    }

    @Override
    public String apply(String language, UserInfo user) {
        if (FormatUtils.isNullOrEmpty(language) && user.language != null) {
            return user.language;
        }
        return "";
    }
}
