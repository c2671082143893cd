/*
 * Rx consumer that shows the received fee volume info as order detail, but only when both the info
 * and its fee tier are non-null.
 */
package unnamed

import io.reactivex.functions.Consumer

class TotalValueConsumer<T>(private val presenter: TradeFeePresenter) : Consumer<T> {

    override fun accept(t: T) {
        val walletAddressInfo = t as FeeVolumeInfo?
        if (walletAddressInfo != null) {
            // A null fee tier ends the call without updating the view.
            val result = walletAddressInfo.feeTier ?: return
            result.toInt()
            presenter.view?.showOrderDetail(walletAddressInfo)
        }

    }
}
