/*
 * Two-step Rx mapper chained by EquityChartInteractor. Step 0 fetches currency data for the
 * response's currency and maps it through CurrencySymbolMapper. Step 1 sets the y-axis and header
 * display styles from remote strings, then fetches the precision config through CountMapper. The
 * interactor must be an EquityChartInteractor and the input an EquityResponse, or the casts throw;
 * any other step throws.
 */
package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class EquityChartMapper(val step: Int, val interactor: Any) : Function<Any, SingleSource<out Any>> {
    override fun apply(it: Any): SingleSource<out Any> {
        when (step) {
            0 -> {
                val equityResponse = it as EquityResponse
                val dataManager = (interactor as EquityChartInteractor).dataManager
                return dataManager.getCurrencyData(equityResponse.getCurrency())
                        .map(CurrencySymbolMapper(equityResponse))
                        .toSingle()
            }
            1 -> {
                val balanceEntities = it as EquityResponse
                val dataManager = (interactor as EquityChartInteractor).dataManager

                // Chart axis and header settings
                balanceEntities.displayStyle = dataManager.dataService.getString("equity_chart_y_axis")
                balanceEntities.chartDisplayStyle = dataManager.dataService.getString("equity_chart_header")

                return dataManager.getPrecisionConfig(balanceEntities.getCurrency(), CountMapper(balanceEntities))
                        .toSingle()
            }
            else -> throw null!!
        }
    }
}
