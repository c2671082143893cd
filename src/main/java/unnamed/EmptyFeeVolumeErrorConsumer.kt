/*
 * Error handler that prints the stack trace and, if a view is attached, shows the order detail
 * with an empty FeeVolumeInfo.
 */
package unnamed

import io.reactivex.functions.Consumer

class EmptyFeeVolumeErrorConsumer<T> constructor(val presenter: TradeFeePresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        t as Throwable
        t.printStackTrace()
        presenter.view?.showOrderDetail(FeeVolumeInfo())
    }
}
