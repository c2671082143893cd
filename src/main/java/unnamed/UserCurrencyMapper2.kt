/*
 * Maps a UserInfo to its currency for use in RxJava chains.
 */
package unnamed

import io.reactivex.functions.Function

object UserCurrencyMapper2 : Function<UserInfo, String> {

    override fun apply(userDetails: UserInfo): String {
        return userDetails.currency
    }
}
