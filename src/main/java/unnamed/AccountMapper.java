/*
 * Copies display settings from a loaded currency onto the wrapped account, then returns that same
 * account object.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the account its currency's symbol and display precision.
 */
public final class AccountMapper implements Function<Currency, Account> {
    public final Account account;

    public AccountMapper(Account account) {
        this.account = account;
    }

    @Override
    public Account apply(Currency currency) {
        // A null symbol keeps the account's current symbol, but precision is always overwritten.
        if (currency.symbol != null) {
            account.currencySymbol = currency.symbol;
        }
        account.precision = currency.displayPrecision;
        return account;
    }
}
