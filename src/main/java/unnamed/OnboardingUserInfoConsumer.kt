package unnamed

import io.reactivex.functions.Consumer

/**
 * Passes the loaded user to the presenter's view (CurrencyState.onUserInfo).
 */
class OnboardingUserInfoConsumer<T>(val presenter: CurrencyPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val userInfo = t as UserInfo
        // Nothing is delivered while no view is attached.
        presenter.view?.onUserInfo(userInfo)
    }
}
