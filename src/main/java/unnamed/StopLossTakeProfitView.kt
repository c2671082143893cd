/*
 * Declares what a stop-loss and take-profit screen must support: loading and refresh state,
 * optional price bounds, trade details, an empty state, position display, and many message kinds
 * such as toast, error, warning, alert and title.
 */
package unnamed

interface StopLossTakeProfitView: BaseView {
  fun refreshView()

  fun setRefreshEnabled(enabled: Boolean)

  fun setPriceBounds(visible: Boolean, lower: Double?, upper: Double?)

  fun hideLoading()

  fun showToast(title: String)

  fun showTradeDetails(orderInfo: OrderInfo)

  fun showEmptyState()

  fun showMessage(message: String)

  fun showError(message: String)

  fun showLoading()

  fun showPosition(label: String, x: Double, y: Double)

  fun showInfo(message: String)

  fun showWarning(message: String)

  fun showStatus(message: String)

  fun resetView()

  fun showAlert(message: String)

  fun dismissDialog()

  fun showTitle(message: String)
}
