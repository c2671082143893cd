/*
 * Converts wallet balances into totals in a base and a quote currency, and builds the currency
 * pairs whose rates those totals need. buildAccountPairs and buildRatePairs list the pairs to
 * fetch rates for. calculateBalances then looks up rates in a map keyed by pair codes that
 * AppUtils builds. While it runs, it also writes each account's BTC equivalent into the account
 * object itself. A null account list found while building pairs is reported to Crashlytics
 * together with the user profile.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import mobi.gartator.helpers.rate.ExchangeRateService;

public class BalanceCalculator extends AccountDataRepository {
    public HashMap<String, Double> rates = new HashMap<>();

    public BalanceCalculator(NetworkService apiService2, LocalService localService, RemoteConfigManager remoteConfigManager, RealtimeSocketManager realtimeSocketManager, ExchangeRateService exchangeRateService) {
        super(apiService2, localService, remoteConfigManager, realtimeSocketManager, exchangeRateService);
    }

    /**
     * Returns three two-element arrays in the order total, free, reserved; index 0 is in the base
     * currency and index 1 in the quote currency. An empty map gives an empty list, and so does a
     * map lacking the base-to-quote rate. Example: one crypto account with balance 2, free 1.5 and
     * reserved 0.5, a base rate of 100, its BTC rate present and a base-to-quote rate of 0.9 gives
     * [200, 180], [150, 135], [50, 45].
     */
    public List<double[]> calculateBalances(HashMap<String, Double> map, AccountsResponse accountsResponse, RateCurrency baseRateCurrency, RateCurrency quoteRateCurrency) {
        if (map.isEmpty()) {
            return new ArrayList<>();
        }
        double totalBalance = 0.0;
        double totalFreeBalance = 0.0;
        double totalReservedBalance = 0.0;
        Iterator<CryptoAccount> it = accountsResponse.cryptoAccounts.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WalletAccount item = it.next();
            // A zero or negative balance is skipped, so it neither adds to the total nor updates
            // btcBalance; free and reserved are checked on their own below.
            if (item.balance > 0.0) {
                String pairCode = AppUtils.buildPairCodeFromCurrency(item.getRateCurrency(), baseRateCurrency);
                String btcPairCode = AppUtils.buildPairCode(item.currency, "BTC");
                Double conversionRate = map.get(pairCode);
                Double btcRate = map.get(btcPairCode);
                // The balance counts toward the total only when both the base rate and the BTC
                // rate are found. If either is missing, the total and btcBalance stay untouched
                // for this account. The free and reserved parts below still need only the base
                // rate.
                if (!(conversionRate == null || btcRate == null)) {
                    // btcBalance is stored on the account object, so anyone holding the same
                    // accounts sees the new value after this call.
                    item.btcBalance = btcRate * item.balance;
                    totalBalance += conversionRate * item.balance;
                }
            }
            if (item.freeBalance > 0.0) {
                Double rate = map.get(AppUtils.buildPairCodeFromCurrency(item.getRateCurrency(), baseRateCurrency));
                if (rate != null) {
                    totalFreeBalance += rate * item.freeBalance;
                }
            }
            if (item.reservedBalance > 0.0) {
                Double rate2 = map.get(AppUtils.buildPairCodeFromCurrency(item.getRateCurrency(), baseRateCurrency));
                if (rate2 != null) {
                    totalReservedBalance += rate2 * item.reservedBalance;
                }
            }
        }
        // Fiat accounts go through the same three checks as crypto accounts and add into the same
        // running totals.
        Iterator<FiatAccount> it2 = accountsResponse.fiatAccounts.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            WalletAccount item2 = it2.next();
            if (item2.balance > 0.0) {
                String pairCode2 = AppUtils.buildPairCodeFromCurrency(item2.getRateCurrency(), baseRateCurrency);
                String btcPairCode2 = AppUtils.buildPairCode(item2.currency, "BTC");
                Double conversionRate2 = map.get(pairCode2);
                Double btcRate2 = map.get(btcPairCode2);
                if (!(conversionRate2 == null || btcRate2 == null)) {
                    item2.btcBalance = item2.balance * btcRate2;
                    totalBalance += conversionRate2 * item2.balance;
                }
            }
            if (item2.freeBalance > 0.0) {
                Double rate3 = map.get(AppUtils.buildPairCodeFromCurrency(item2.getRateCurrency(), baseRateCurrency));
                if (rate3 != null) {
                    totalFreeBalance += rate3 * item2.freeBalance;
                }
            }
            if (item2.reservedBalance > 0.0) {
                Double rate4 = map.get(AppUtils.buildPairCodeFromCurrency(item2.getRateCurrency(), baseRateCurrency));
                if (rate4 != null) {
                    totalReservedBalance += rate4 * item2.reservedBalance;
                }
            }
        }
        ArrayList<double[]> balances = new ArrayList<>();
        // One base-to-quote rate converts all three totals; without it no totals are returned,
        // even when account rates were found.
        Double quoteConversionRate = map.get(AppUtils.buildPairCodeFromCurrency(baseRateCurrency, quoteRateCurrency));
        if (!(quoteConversionRate == null)) {
            double[] allBalance = {0.0, 0.0};
            allBalance[0] = totalBalance;
            allBalance[1] = totalBalance * quoteConversionRate.doubleValue();
            double[] freeBalance = {0.0, 0.0};
            freeBalance[0] = totalFreeBalance;
            freeBalance[1] = totalFreeBalance * quoteConversionRate.doubleValue();
            double balance2 = totalReservedBalance;
            double[] reservedBalance = {0.0, 0.0};
            reservedBalance[0] = balance2;
            reservedBalance[1] = balance2 * quoteConversionRate.doubleValue();
            balances.add(allBalance);
            balances.add(freeBalance);
            balances.add(reservedBalance);
        }
        return balances;
    }

    /**
     * Gives two pairs per product, in list order: the product currency to base, then to quote.
     * Null or empty input gives an empty list. Example: products in ETH and XRP give ETH/base,
     * ETH/quote, XRP/base, XRP/quote.
     */
    public final List<Pair<RateCurrency, RateCurrency>> buildRatePairs(List<EarnProduct> list, RateCurrency baseRateCurrency, RateCurrency quoteRateCurrency) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<Pair<RateCurrency, RateCurrency>> pairs = new ArrayList<>();
        for (EarnProduct product : list) {
            RateCurrency item = new RateCurrency(product.getCurrency(), Boolean.FALSE);
            pairs.add(new Pair<>(item, baseRateCurrency));
            pairs.add(new Pair<>(item, quoteRateCurrency));
        }
        return pairs;
    }

    /**
     * Adds two pairs for each eligible crypto or fiat account, its rate currency to base and to
     * quote. It then adds base to quote unless an eligible fiat account is in the base currency. A
     * null list is reported rather than thrown, and the other list is still processed. Accounts
     * that share a currency yield duplicate pairs.
     */
    public final List<Pair<RateCurrency, RateCurrency>> buildAccountPairs(AccountsResponse accountsResponse, RateCurrency baseRateCurrency, RateCurrency quoteRateCurrency) {
        List<Pair<RateCurrency, RateCurrency>> pairs = new ArrayList<>();
        ArrayList<CryptoAccount> accounts = accountsResponse.cryptoAccounts;
        if (accounts == null) {
            recordNullAccountList("crypto");
        } else {
            for (WalletAccount account : accounts) {
                if (account.isEligible()) {
                    pairs.add(new Pair<>(account.getRateCurrency(), baseRateCurrency));
                    pairs.add(new Pair<>(account.getRateCurrency(), quoteRateCurrency));
                }
            }
        }
        boolean hasFiatQuotePair = false;
        ArrayList<FiatAccount> accounts2 = accountsResponse.fiatAccounts;
        if (accounts2 == null) {
            recordNullAccountList("fiat");
        } else {
            for (WalletAccount account2 : accounts2) {
                if (account2.isEligible()) {
                    pairs.add(new Pair<>(account2.getRateCurrency(), baseRateCurrency));
                    pairs.add(new Pair<>(account2.getRateCurrency(), quoteRateCurrency));
                    // The comparison ignores case; a fiat account in the base currency already
                    // adds its own pair to the quote currency, so the separate base-to-quote pair
                    // is left out.
                    if (account2.currency.equalsIgnoreCase(baseRateCurrency.currency)) {
                        hasFiatQuotePair = true;
                    }
                }
            }
        }
        if (!hasFiatQuotePair) {
            pairs.add(new Pair<>(baseRateCurrency, quoteRateCurrency));
        }
        return pairs;
    }

    /**
     * Blocks the calling thread until the user profile arrives, then records a RuntimeException
     * that names the list kind and carries the profile's text.
     */
    public final void recordNullAccountList(String str) {
        UserInfo userInfo = fetchUserProfile().blockingGet();
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.recordException(new RuntimeException(String.format("Null %s account list: ", str) + userInfo.toString()));
    }
}
