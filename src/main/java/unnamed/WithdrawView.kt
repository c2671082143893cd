/*
 * View contract for a withdrawal screen: payment request details, messages, errors, loading and
 * success.
 */
package unnamed

interface WithdrawView : BaseView {
  fun showDetails(response: FioPaymentRequest)
  fun showMessage(message: String, title: String)
  fun showErrorMessage(message: String)
  fun showLoading()
  fun showSuccess()
}
