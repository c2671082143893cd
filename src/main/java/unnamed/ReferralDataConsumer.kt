package unnamed

import io.reactivex.functions.Consumer

/** The user info and the affiliate record, as each arrives, go to the trading fees presenter. */
class ReferralDataConsumer(private val interactor: TradeFeePresenter) : Consumer<Any> {
    override fun accept(value: Any) {
        val presenter = interactor.view as? TradeFeesPresenterContract ?: return
        when (value) {
            is UserInfo -> presenter.onUserInfoLoaded(value)
            is Affiliate -> presenter.onRefereeStatusLoaded(value.isReferee)
        }
    }
}
