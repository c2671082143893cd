package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes accounts read at or after the given time (milliseconds).
 */
public final class AccountsAfterMapper implements Predicate<AccountsResponse> {
    public final long timestamp;

    public AccountsAfterMapper(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean test(AccountsResponse accounts) {
        return accounts != null && accounts.mTimestamp >= timestamp;
    }
}
