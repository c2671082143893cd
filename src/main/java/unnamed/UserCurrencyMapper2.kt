package unnamed

import io.reactivex.Maybe
import io.reactivex.functions.Function

object UserCurrencyMapper2 : Function<Any, Any> {

    override fun apply(userDetails: Any): Any {
        // Input must be a UserInfo, or the cast throws.
        return Maybe.just((userDetails as UserInfo).currency)
    }
}
