/*
 * Chains an accounts request after a profile load. The UserInfo argument only marks that a profile
 * arrived and is not read.
 */
package unnamed;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * With the user profile loaded, loads the user's accounts.
 */
public final class UserProfileFunction implements Function<UserInfo, SingleSource<AccountsResponse>> {
    public final MarginSettingsRepository repository;

    public UserProfileFunction(MarginSettingsRepository repository) {
        this.repository = repository;
    }

    @Override
    public SingleSource<AccountsResponse> apply(UserInfo userInfo) {
        // Each call returns the Single from repository.fetchAccountsResponse, so every profile
        // item starts its own accounts request.
        return repository.fetchAccountsResponse();
    }
}
