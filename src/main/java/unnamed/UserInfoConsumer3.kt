package unnamed

import io.reactivex.functions.Consumer

class UserInfoConsumer3<T>(val presenter: CurrencyPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val userInfo = t as UserInfo
        // Nothing is stored while the presenter's state is null.
        presenter.state?.userInfo = userInfo
    }
}
