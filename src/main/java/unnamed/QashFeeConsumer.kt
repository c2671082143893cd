/*
 * Rx consumer that enables load-more on the fee view only when the user's fee currency equals
 * QASH, ignoring case.
 */
package unnamed
import io.reactivex.functions.Consumer

class QashFeeConsumer<T>(private val presenter: TradeFeePresenter) : Consumer<UserInfo> {
	override fun accept(userInfo: UserInfo?) {
		presenter.view?.setLoadMoreEnabled("QASH".equals(userInfo!!.settings.feeCurrency, true))
	}
}
