/*
 * View contract for the FIO address registration screen. It covers loading state, enabling the
 * register button, username validation errors and the registered-address result.
 */
package unnamed

interface FioRegisterView : BaseView {
    fun setRegisterEnabled(isEnabled: Boolean)
    fun showLoading()
    fun hideLoading()
    fun clearAddressError()
    fun showUsernameTooShort()
    fun showUsernameTooLong()
    fun showInvalidCharacters()
    fun onAddressRegistered(address: CurrencyAddress)
    fun showAddressError(error: String)
}
