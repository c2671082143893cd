/*
 * View callbacks for an exchange screen: messages, warnings, status with a success flag, loading,
 * input clearing, refresh and navigation.
 */
package unnamed

/**
 * Interface for view layer
 */
interface ExchangeView4 : BaseView {

    fun showMessage(err: String);

    fun dismissDialog();

    fun navigateBack();

    fun clearInput();

    fun showWarning(err: String);

    fun refresh();

    fun showStatus(err: String, success: Boolean);

    fun showLoading();

    fun close();
}
