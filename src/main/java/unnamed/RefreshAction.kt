/*
 * Rx action that tells the market filter view to stop refreshing.
 */
package unnamed
import io.reactivex.functions.Action

public  class RefreshAction(val presenter: MarketFilterPresenter) : Action {
    public override fun run() {
        presenter.view.stopRefreshing()
    }
}
