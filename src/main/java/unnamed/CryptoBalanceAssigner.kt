package unnamed

import io.reactivex.functions.Function

/**
 * Update crypto amount from client Accounts
 */
class CryptoBalanceAssigner<T, R>(val accounts : List<EarnProduct>) : Function<T, R> {
  @Suppress("unchecked_cast")
  override fun apply(t: T): R {
    val allAccounts = (t as AccountData).cryptoAccounts?.associateBy({it.currency}, {it.balance}).orEmpty()

    accounts.forEach {
      // Currencies missing from the account data are reset to 0.0. With duplicate currencies the
      // last balance wins.
      it.balance = allAccounts[it.currency] ?: 0.0
    }

    return accounts as R
  }
}
