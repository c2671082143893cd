package unnamed

import io.reactivex.Maybe
import io.reactivex.functions.Function

object UserCurrencyMapper : Function<UserInfo, Maybe<String>> {
    /**
     * Maps each UserInfo to its currency by calling Maybe.just.
     */
    override fun apply(userInfo: UserInfo) : Maybe<String> = Maybe.just(userInfo.currency)
}
