/*
 * Returns the fetched earn subscription list as it came, as the same instance, so it can sit in a
 * mapping step without changing the data.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The user's earn subscriptions, as fetched.
 */
public final class EarnSubscriptionsMapper implements Function<java.util.List<EarnProduct>, java.util.List<EarnProduct>> {
    public final AccountDataRepository repository;

    public EarnSubscriptionsMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public java.util.List<EarnProduct> apply(java.util.List<EarnProduct> value) {
        // Callers get the very list passed in, not a copy.
        return value;
    }
}
