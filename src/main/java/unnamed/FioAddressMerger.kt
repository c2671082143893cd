/*
 * Combines an address record with a list of crypto accounts, adding each account whose currency
 * the record lacks.
 */
package unnamed

import io.reactivex.functions.BiFunction

class FioAddressMerger<T1, T2, R>(private val provider: ExchangeRateInteractor) : BiFunction<T1, T2, R> {
    override fun apply(currencyAddress: T1 & Any, cryptoAccounts: T2 & Any): R & Any {
        // These casts throw ClassCastException if the sources emit other types, and currencies
        // must also be a mutable list.
        currencyAddress as CurrencyAddress
        cryptoAccounts as List<CryptoAccount>

        val currencyCodeList = currencyAddress.currencies.map { it.getCurrency() }
        val cryptoAccountsToAdd = cryptoAccounts
                .filter { !currencyCodeList.contains(it.currency) }
                .sortedWith(CurrencyOrderComparator(BtcBalanceComparator()))
        // Each add goes to index 0, so the sorted accounts end up in reverse order at the front.
        cryptoAccountsToAdd.forEach {
            (currencyAddress.currencies as MutableList<WalletAddress>).add(0, WalletAddress(it.currency, it.address, ""))
        }
        // The input record itself is changed and returned.
        return currencyAddress as (R & Any)
    }
}
