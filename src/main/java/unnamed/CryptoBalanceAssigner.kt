package unnamed

import io.reactivex.functions.Function

/**
 * Sets each earn product's balance from the crypto account of its currency in the loaded
 * accounts, and returns the products.
 */
class CryptoBalanceAssigner(val accounts: List<EarnProduct>) : Function<AccountsResponse, List<EarnProduct>> {
  override fun apply(t: AccountsResponse): List<EarnProduct> {
    val allAccounts = t.cryptoAccounts.associateBy({ it.currency }, { it.balance })
    accounts.forEach {
      // Currencies missing from the account data are reset to 0.0. With duplicate currencies the
      // last balance wins.
      it.balance = allAccounts[it.currency] ?: 0.0
    }
    return accounts
  }
}
