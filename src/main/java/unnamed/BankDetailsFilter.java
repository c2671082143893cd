package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Lets through only details that name a bank or an account.
 */
public final class BankDetailsFilter implements Predicate<BankDetails> {
    public static final BankDetailsFilter INSTANCE = new BankDetailsFilter();

    @Override
    public boolean test(BankDetails details) {
        return !details.isEmpty();
    }
}
