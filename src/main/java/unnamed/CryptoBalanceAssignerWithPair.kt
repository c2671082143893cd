/*
 * RxJava mapper that needs an AccountData input. It sets each product's balance from the crypto
 * account of the same currency, or 0.0 if there is none or cryptoAccounts is null. It then returns
 * the stored result, cast to R.
 */
package unnamed
import io.reactivex.functions.Function

class CryptoBalanceAssignerWithPair<T, R>(val accounts : List<EarnProduct>,
                                                        val result : Pair<*, *>) : Function<T, R> {
  @Suppress("unchecked_cast")
  override fun apply(t: T & Any): R {
    val allAccounts = (t as AccountData).cryptoAccounts?.associateBy({it.currency}, {it.balance}).orEmpty()

    accounts.forEach {
      it.balance = allAccounts[it.currency] ?: 0.0
    }

    return result as R
  }
}
