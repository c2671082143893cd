package unnamed

object UserCurrencyMapper : jd0<UserInfo, wb0<String>> {
    /**
     * Maps each UserInfo to its currency by calling wb0.q.
     */
    override fun apply(userInfo: UserInfo) : wb0<String> = wb0.q(userInfo.currency)
}
