package unnamed

class BalanceCheckFunction<T1, T2, R>(
    @JvmField val accountsHolder: FullDataInteractor
) : BiFunction<T1, T2, R> {
    /**
     * hasBalance is true when any crypto or fiat account holds more than zero. Null lists count as
     * empty.
     */
    override fun apply(t1: T1, t2: T2): R {
        val userInfo = t1 as UserInfo
        val accountsResponse = t2 as AccountsResponse
        if (accountsResponse.cryptoAccounts?.any {
                    it.balance > 0
                } == true) {
            userInfo.hasBalance = true
            // Returns the same UserInfo instance after changing it.
            return userInfo as R
        } else if (accountsResponse.fiatAccounts?.any {
                    it.balance > 0
                } == true) {
            userInfo.hasBalance = true
            return userInfo as R
        }
        userInfo.hasBalance = false
        return userInfo as R
    }
}
