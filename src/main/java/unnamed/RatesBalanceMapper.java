/*
 * Maps a rates map to balances for two currencies with a BalanceCalculator, using account data and
 * both currencies fixed at construction.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.HashMap;

public final class RatesBalanceMapper implements Function {
    public final Currency firstCurrency;
    public final Currency secondCurrency;
    public final AccountsResponse accountData;
    public final BalanceCalculator calculator;

    public RatesBalanceMapper(BalanceCalculator balanceCalculator, AccountsResponse accountData, Currency currency, Currency currency2) {
        this.calculator = balanceCalculator;
        this.accountData = accountData;
        this.firstCurrency = currency;
        this.secondCurrency = currency2;
    }

    @Override
    public final Object apply(Object obj) {
        // The incoming HashMap is stored in calculator.rates before the call, so the calculator
        // keeps the latest rates after each apply; both currencies go through toRateCurrency
        // first.
        return calculator.calculateBalances(calculator.rates = (HashMap) obj, accountData, firstCurrency.toRateCurrency(), secondCurrency.toRateCurrency());
    }
}
