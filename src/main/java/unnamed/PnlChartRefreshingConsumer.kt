/*
 * Rx consumer that passes each received Boolean to the chart view's refreshing indicator; any
 * value of another type fails the cast.
 */
package unnamed

import io.reactivex.functions.Consumer

class PnlChartRefreshingConsumer<T>(private val presenter: PnlChartPresenter) : Consumer<T> {

    override fun accept(t: T) {
        val enabled = t as Boolean
        presenter.view.setRefreshing2(enabled)
    }
}
