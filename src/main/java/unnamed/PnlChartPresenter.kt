/*
 * Loads equity data for a PnL chart and the chart's currency and interval settings, doing the work
 * on the IO scheduler and handing results to the view on the main thread. requestPnlChart fetches
 * equity data, then passes it through two PnlChartStep stages in order: stage 0 attaches currency
 * data, and stage 1 sets display texts and attaches the precision config. requestPnlChartCurrency
 * picks a currency and pairs it with the stored interval. Each disposable is added to the
 * inherited subscriptions collection.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class PnlChartPresenter(
    dataManager: PnlChartRepository
) : BaseInteractor<CurrencyView, PnlChartRepository>() {

    /**
     * Handle of the latest chart request, which is passed to dispose before a new request replaces
     * it.
     */
    var subscription: Disposable? = null

    init {
        this.dataManager = dataManager
    }

    fun requestPnlChart(equityRequestData: EquityRequestData, forceRefresh: Boolean) {
        dispose(subscription)
        subscription = dataManager.fetchEquity(equityRequestData, forceRefresh)
                .subscribeOn(Schedulers.io())
                .flatMap(PnlChartStep(0, this))
                .flatMap(PnlChartStep(1, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<EquityResponse> {
                    // The response is shown only when it has data and its last point is at or
                    // after the requested timestamp. For example, a request for 1000 whose last
                    // point is 900 only hides the progress. The request's timestamp is read, and
                    // must be non-null, only when data is present.
                    if (it.data?.isNotEmpty() == true && it.data!!.last().timestamp >= equityRequestData.timestamp!!) {
                        view.showAsset(it)
                    } else {
                        view.hideProgress()
                    }
                },
                        Consumer<Throwable> {
                            view.showFailure(it)
                        })
        subscriptions.add(subscription!!)
    }

    fun requestPnlChartCurrency(currency: String) {
        // A blank currency, such as empty or only spaces, falls back to the stored chart currency.
        // If that source errors, the currency comes from the user profile instead.
        val source = if (currency.isBlank())
            dataManager.mLocalService.pnlChartCurrency().onErrorResumeNext(dataManager.userProfile().map(UserCurrencyMapper2))
        else Maybe.just(currency)
        // the stored interval defaults to one day when none is saved
        val disposable = source
                .flatMap(CurrencyPnlMapper(dataManager))
                .subscribeOn(Schedulers.io())
                .toSingle()
                .zipWith(dataManager.mLocalService.pnlChartInterval().subscribeOn(Schedulers.io()).toSingle(86400).subscribeOn(Schedulers.io()),
                        CurrencyIntervalZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.showCurrencyDetail(it.first, it.second) },
                        {
                            it.printStackTrace()
                            view.showRetry()
                        })
        subscriptions.add(disposable)
    }

    /**
     * One Function type serves both stages, with kind choosing the stage. Any kind other than 0 or
     * 1 throws NullPointerException.
     */
    class PnlChartStep internal constructor(private val kind: Int, private val target: PnlChartPresenter) : Function<Any, Single<EquityResponse>> {

        override fun apply(current: Any): Single<EquityResponse> {
            when (kind) {
                0 -> { // attach the currency data
                    return target.dataManager.getCurrencyData((current as EquityResponse).currency)
                            .map(CurrencySymbolMapper(current)).toSingle()
                }
                1 -> { // set display texts and attach the precision config
                    current as EquityResponse
                    current.displayStyle = target.dataManager.apiClient.getString("pnl_chart_y_axis")
                    current.chartDisplayStyle = target.dataManager.apiClient.getString("pnl_chart_header")
                    return target.dataManager.getPrecisionConfig(current.currency, SelectionMapper(current)).toSingle()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
