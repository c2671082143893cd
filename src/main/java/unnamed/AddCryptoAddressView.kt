/*
 * Screen callbacks for showing a crypto address, errors, loading state and back navigation.
 */
package unnamed

interface AddCryptoAddressView : BaseView {
    fun showUserProfile(address: CryptoAddress)
    fun showError(error: String)
    fun hideLoading()
    fun showLoading()
    fun onBackPressed()
}
