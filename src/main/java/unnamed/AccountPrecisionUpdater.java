/*
 * RxJava mapping step for one wallet account: it copies the looked-up currency's quoting precision
 * and symbol onto the account, then emits that account wrapped in a new JustSource.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class AccountPrecisionUpdater implements Function {

    public final WalletAccount account;
    public final AccountsResponse accountRepository;

    public AccountPrecisionUpdater(WalletAccount account, AccountsResponse accountRepository) {
        this.account = account;
        this.accountRepository = accountRepository;
    }

    @Override public final Object apply(Object object) {
        Currency currency = (Currency) object;
        if (currency != null) {
            account.precision = currency.quotingPrecision;
            account.currencySymbol = currency.symbol;
        } else {
            // Accounts whose currency is unknown are dropped
            accountRepository.cryptoAccounts.remove(account);
        }
        Objects.requireNonNull(account, "value is null");
        // The account is emitted even when it was just removed from cryptoAccounts, so downstream
        // still receives it.
        return new JustSource<>(account);
    }
}
