package unnamed

object UserCurrencyMapper2 : jd0<Any, Any> {

    override fun apply(userDetails: Any): Any {
        // Input must be a UserInfo, or the cast throws.
        return wb0.q((userDetails as UserInfo).currency)
    }
}
