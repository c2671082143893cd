package unnamed

import io.reactivex.Single

class CurrencyMapper2(val presenter: EquityPresenter) : io.reactivex.functions.Function<UserInfo, Single<CurrencyInfo>> {
    override fun apply(userInfo: UserInfo): Single<CurrencyInfo> {
        // Falls back to "USD" when the user has no currency set.
        return (presenter.model as DashboardViewModel).getCurrencyData(if (userInfo.currency != null) userInfo.currency else "USD")
    }
}
