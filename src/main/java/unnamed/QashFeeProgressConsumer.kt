/*
 * Shows the order list's progress indicator only when the user's fee currency is QASH, compared
 * ignoring case.
 */
package unnamed

import io.reactivex.functions.Consumer

class QashFeeProgressConsumer<T>(private val presenter: TradeFeePresenter) : Consumer<Object> {
    override fun accept(obj: Object?) {
        val userInfo: UserInfo = obj as UserInfo
        // A missing settings or fee currency counts as false.
        presenter.orderListView?.setProgressVisible(
            userInfo.settings?.feeCurrency?.equals("QASH", true) ?: false
        )

    }
}
