/*
 * Holds five flags for tooltips on the dashboard, order manager, position manager, bank and
 * address screens, each read and written through its own getter and setter pair. Every flag starts
 * false. There is no persistence or cross-flag logic here, and each setter changes only its own
 * flag.
 */
package unnamed

class TooltipState {

    private var isShowTooltipDashboard: Boolean = false

    private var isShowTooltipOrderManager: Boolean = false

    fun getShowTooltipDashboard(): Boolean {
        return isShowTooltipDashboard
    }

    fun setShowTooltipDashboard(showTooltipDashboard: Boolean) {
        isShowTooltipDashboard = showTooltipDashboard
    }

    /**
     * The flags for the remaining three screens are declared here. Their position among the
     * accessors has no effect.
     */
    private var isShowTooltipPositionManager: Boolean = false

    private var isShowTooltipManageBank: Boolean = false

    private var isShowTooltipManageAddress: Boolean = false

    fun getShowTooltipPositionManager(): Boolean {
        return isShowTooltipPositionManager
    }

    fun setShowTooltipPositionManager(showTooltipPositionManager: Boolean) {
        isShowTooltipPositionManager = showTooltipPositionManager
    }

    fun getShowTooltipOrderManager(): Boolean {
        return isShowTooltipOrderManager
    }

    fun setShowTooltipOrderManager(showTooltipOrderManager: Boolean) {
        isShowTooltipOrderManager = showTooltipOrderManager
    }

    fun getShowTooltipManageBank(): Boolean {
        return isShowTooltipManageBank
    }

    fun setShowTooltipManageBank(showTooltipManageBank: Boolean) {
        isShowTooltipManageBank = showTooltipManageBank
    }

    fun getShowTooltipManageAddress(): Boolean {
        return isShowTooltipManageAddress
    }

    fun setShowTooltipManageAddress(showTooltipManageAddress: Boolean) {
        isShowTooltipManageAddress = showTooltipManageAddress
    }
}
