/*
 * Rx flatMap step that enriches an EquityViewModel, with the index given at construction choosing
 * the step, and returns it as a Single built from the interactor's data manager.
 * PnlChartInteractor.fetchEquity chains index 0 and then index 1, so the currency data is attached
 * before the display style is read from app config and the precision config is applied.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class EquityMapFunction(private val index: Int, private val chartPresenter: PnlChartInteractor) : Function<EquityViewModel, Single<EquityViewModel>> {
	override fun apply(equityViewModel: EquityViewModel): Single<EquityViewModel> {
		// 0 attaches the currency data, 1 applies the chart axis setting and precision config
		return when (index) {
			0 -> chartPresenter.mDataManager.getCurrencyData(equityViewModel.getCurrency())
					.map(SymbolUpdateMapper(equityViewModel))
					.toSingle()
			1 -> {
				equityViewModel.displayStyle = chartPresenter.mDataManager.mAppDataService.getConfig("pnl_chart_y_axis")
				chartPresenter.mDataManager.getPrecisionConfig(equityViewModel.getCurrency(), CountMapper(equityViewModel))
						.toSingle()
			}
			else -> {
				throw NullPointerException()
			}
		}
	}
}
