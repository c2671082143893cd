/*
 * Rx consumer that replaces the presenter's asset list with a refreshed product list, then passes
 * that list to the view if one is attached.
 */
package unnamed
import io.reactivex.functions.Consumer

class DataUpdateConsumer<T>(@JvmField val presenter: AssetsPresenter) : Consumer<Any?> {

    override fun accept(d: Any?) {
        val pair = d as Pair<MutableList<EarnProduct>, AccountSummary?>
        presenter.assets.clear()
        presenter.assets.addAll(pair.first)
        presenter.view?.onAssetsRefreshed(pair.first)
    }
}
