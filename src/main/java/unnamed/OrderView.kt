package unnamed

/**
 * View callbacks for earn products: messages, error codes with tid, list, empty state, balance and
 * dialogs.
 */
interface OrderView: BaseView {
  /**显示提示信息*/
  fun showMessage(message: String?)
  /**隐藏加载动画*/
  fun hideLoading()
  /**显示错误码*/
  fun showErrorCode(code: String?, tid: Int)
  /**清空列表*/
  fun clearList()
  /**显示为空*/
  fun showEmpty()
  /**显示余额*/
  fun showBalance(proId: String, amount: Double)
  /**显示弹窗*/
  fun showToast(tickers: String?, tid: Int)
  /**关闭弹窗*/
  fun dismissDialog()
  /**刷新数据*/
  fun showItems(items: ArrayList<EarnProduct>)
  /** Loading has finished: the loading dialog closes (clearList). */
  fun onLoadingFinished() = clearList()
  /** The loading dialog opens (hideLoading). */
  fun showLoading() = hideLoading()
  /** The signed-out state (dismissDialog). */
  fun showLoggedOutState() = dismissDialog()
}
