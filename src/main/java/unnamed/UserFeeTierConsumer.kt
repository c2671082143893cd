/*
 * Passes each received FeeVolumeInfo to the presenter's view for display, and skips it while the
 * view is null.
 */
package unnamed
import io.reactivex.functions.Consumer

internal class UserFeeTierConsumer(private val presenter : TradeFeePresenter) : Consumer<FeeVolumeInfo> {

    override fun accept(feeVolumeInfo: FeeVolumeInfo) {
        presenter.view?.showOrderDetail(feeVolumeInfo)
    }
}
