package unnamed;

import io.reactivex.functions.Function;

/**
 * AccountDataRepository.buildAccountList: gives one crypto account of the response its currency's
 * symbol and display precision, as AccountMapper does for a single account.
 */
public final class CryptoAccountBuilder implements Function<Currency, CurrencyAccount> {
    public final WalletAccount account;
    public final AccountsResponse accounts;

    public CryptoAccountBuilder(WalletAccount account, AccountsResponse accounts) {
        this.account = account;
        this.accounts = accounts;
    }

    @Override
    public CurrencyAccount apply(Currency currency) {
        if (currency.symbol != null) {
            account.currencySymbol = currency.symbol;
        }
        account.precision = currency.displayPrecision;
        return account;
    }
}
