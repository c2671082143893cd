package unnamed

class UserInfoConsumer3<T>(val presenter: CurrencyPresenter) : bd0<T> {
    override fun accept(t: T) {
        val userInfo = t as UserInfo
        // Nothing is stored while the presenter's state is null.
        presenter.state?.userInfo = userInfo
    }
}
