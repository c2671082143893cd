/*
 * RxJava BiFunction that sets hasBalance on the incoming user info and returns that same object,
 * with true when any crypto or fiat account has a positive balance.
 */
package unnamed

import io.reactivex.functions.BiFunction

class BalanceCheckFunction(
    @JvmField val accountsHolder: FullDataInteractor
) : BiFunction<UserInfo, AccountsResponse, UserInfo> {
    override fun apply(userInfo: UserInfo, accountsResponse: AccountsResponse): UserInfo {
        if (accountsResponse.cryptoAccounts?.any {
                    it.balance > 0
                } == true) {
            userInfo.hasBalance = true
            return userInfo
        } else if (accountsResponse.fiatAccounts?.any {
                    it.balance > 0
                } == true) {
            userInfo.hasBalance = true
            return userInfo
        }
        // Reached when both account lists are null, empty or without a positive balance.
        userInfo.hasBalance = false
        return userInfo
    }
}
