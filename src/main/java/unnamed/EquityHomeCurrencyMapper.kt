/*
 * Maps a user's info to their home currency through the presenter's dashboard model, looking up
 * "USD" when the user has no currency set.
 */
package unnamed

import io.reactivex.Maybe

class EquityHomeCurrencyMapper(val presenter: EquityPresenter) : io.reactivex.functions.Function<UserInfo, Maybe<Currency>> {
    override fun apply(userInfo: UserInfo): Maybe<Currency> {
        return (presenter.model as DashboardViewModel).getCurrencyData(if (userInfo.currency != null) userInfo.currency else "USD")
    }
}
