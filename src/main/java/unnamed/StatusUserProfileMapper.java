/*
 * Fits an RxJava map step where the profile should pass through; downstream gets the same
 * instance, not a copy.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The stored user profile, as it is.
 */
public final class StatusUserProfileMapper implements Function<UserInfo, UserInfo> {
    public final AccountDataRepository repository;

    public StatusUserProfileMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public UserInfo apply(UserInfo value) {
        return value;
    }
}
