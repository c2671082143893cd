/*
 * Unpacks a Pair of product list and failure flag and passes the EarnProduct items and the flag to
 * the presenter's view, or finishes loading when the list is empty.
 */
package unnamed

import io.reactivex.functions.Consumer

class AssetListUpdateConsumer<T>(private val presenter: TransactionPresenter ) : Consumer<T> {

    override fun accept(t: T ) {
        val pair = t as Pair<*, *>
        val accounts = pair.first as List<*>
        val accountFailed = pair.second as Boolean
        if (accounts.isNotEmpty()) {
            presenter.view.onAssetsLoaded(ArrayList(accounts.filterIsInstance<EarnProduct>()), accountFailed)
        } else {
            presenter.view.onLoadingFinished()
        }
    }
}
