package unnamed

import io.reactivex.Maybe
import io.reactivex.functions.Function

object UserCurrencyMapper : Function<UserInfo, Maybe<String>> {
    /**
     * Maps each UserInfo to its currency by calling Maybe.q.
     */
    override fun apply(userInfo: UserInfo) : Maybe<String> = Maybe.q(userInfo.currency)
}
