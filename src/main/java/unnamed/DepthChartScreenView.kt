/*
 * View contract for drawing given price levels, toggling the enabled state and hiding an error.
 */
package unnamed

interface DepthChartScreenView: BaseView {

    fun showPriceLadder(priceLevels: PriceLevelsConfig)

    fun setEnabled(enabled: Boolean)

    fun hideError()
}
