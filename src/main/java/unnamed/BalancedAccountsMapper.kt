/*
 * Turns an accounts response into one list of only the accounts whose balance is above zero,
 * crypto accounts first, then fiat, for use as an RxJava mapping function.
 */
package unnamed

import io.reactivex.functions.Function

object BalancedAccountsMapper : Function<AccountsResponse, List<WalletAccount>>
{
    override fun apply(accounts: AccountsResponse): List<WalletAccount>
    {
        val accountsResponses = mutableListOf<WalletAccount>()

        // A null crypto or fiat list is skipped, so if both are null the result is an empty list.
        accounts.cryptoAccounts?.run {
            forEach { response ->
                if (response.balance > 0)
                {
                    accountsResponses.add(response)
                }
            }
        }

        accounts.fiatAccounts?.run {
            forEach { response ->
                if (response.balance > 0)
                {
                    accountsResponses.add(response)
                }
            }
        }

        return accountsResponses
    }
}
