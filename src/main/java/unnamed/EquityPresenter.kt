/*
 * Loads equity chart data and reports it to EquityView. fetchEquity fetches the asset balance on
 * the computation scheduler and enriches it in two ResponseMapper steps: first currency info, then
 * display style and precision config. It then switches to the main thread to show either a rate or
 * progress. Each new fetch first passes the previous subscription to dispose, and every
 * subscription is also added to subscriptions.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class EquityPresenter(dataManager: EquityDataManager) :
    BaseInteractor<EquityView, EquityDataManager>() {

    init {
        this.dataManager = dataManager
    }

    /** The presenter this reports to, and the data manager, under the names the equity screen uses. */
    var presenter: EquityView
        get() = view
        set(value) { view = value }
    val viewModel get() = dataManager
    val model get() = dataManager

    /**
     * Holds the most recent fetchEquity subscription and is replaced on each call.
     */
    var disposable: Disposable? = null

    fun fetchEquity(equityRequestData: EquityRequestData, isVis: Boolean) {
        dispose(disposable)
        disposable = dataManager
            .fetchAssetBalance(equityRequestData, isVis)
            .subscribeOn(Schedulers.computation())
            .flatMap(ResponseMapper(0, this))
            .flatMap(ResponseMapper(1, this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<EquityViewModel> {
                    // Shows progress when there are no points or the last point is older than the
                    // requested timestamp (e.g. 1000 against 2000); otherwise shows the rate. The
                    // request timestamp must be non-null.
                    if (it.data == null || it.data?.isEmpty()!! || it.data?.last()?.timestamp!! < equityRequestData.timestamp!!) {
                        view.showProgress()
                    } else {
                        view.showRate(it)
                    }
                },
                Consumer<Throwable> {
                    view.showError(it)
                })

        subscriptions.add(disposable!!)
    }

    /**
     * kind picks the step: 0 adds currency info through SymbolMapper, and 1 sets displayStyle and
     * loads precision config through IdResultMapper. fetchEquity passes only 0 and 1; any other
     * value throws.
     */
    private class ResponseMapper(private val kind: Int, private val presenter: EquityPresenter) :
        Function<EquityViewModel, Single<EquityViewModel>> {
        override fun apply(data: EquityViewModel): Single<EquityViewModel> {
            return when (kind) {
                0 ->
                    data.run {
                        presenter.dataManager.fetchCurrencyInfo(currency)
                            .map(SymbolMapper<Currency, EquityViewModel>(this)).toSingle()
                    }
                1 ->
                    data.run {
                        displayStyle = presenter.dataManager.apiClient.getPrecisionHandling("equity_chart_y_axis")
                        presenter.dataManager.getPrecisionConfig(currency, IdResultMapper(this))
                            .toSingle()
                    }
                else -> throw KotlinNullPointerException()
            }
        }
    }

}
