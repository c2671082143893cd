/*
 * Rx completion action that hides the view's empty state, if a view is attached.
 */
package unnamed

import io.reactivex.functions.Action

class PresenterCallbackRunnable (private val tradeFeePresenter:TradeFeePresenter) : Action {

    override fun run() {
        tradeFeePresenter.view?.hideEmptyState()
    }

}
