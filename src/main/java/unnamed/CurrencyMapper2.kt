package unnamed

class CurrencyMapper2(val presenter: EquityPresenter) : io.reactivex.functions.Function<UserInfo, Single2<CurrencyInfo>> {
    override fun apply(userInfo: UserInfo): Single2<CurrencyInfo> {
        // Falls back to "USD" when the user has no currency set.
        return (presenter.model as DashboardViewModel).getCurrencyData(if (userInfo.currency != null) userInfo.currency else "USD")
    }
}
