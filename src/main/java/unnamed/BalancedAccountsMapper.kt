package unnamed

import io.reactivex.functions.Function

object BalancedAccountsMapper : Function<AccountsResponse, List<Account2>>
{
    /**
     * Keeps only accounts with a positive balance, crypto first and then fiat. A null group is
     * skipped.
     */
    override fun apply(accounts: AccountsResponse): List<Account2>
    {
        val accountsResponses = mutableListOf<Account2>()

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
