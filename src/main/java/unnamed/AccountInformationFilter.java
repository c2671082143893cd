/*
 * Keeps no state, so one shared INSTANCE serves every stream; it drops null accounts and passes
 * all others.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes account information that is there.
 */
public final class AccountInformationFilter implements Predicate<Account> {
    public static final AccountInformationFilter INSTANCE = new AccountInformationFilter();

    @Override
    public boolean test(Account value) {
        return value != null;
    }
}
