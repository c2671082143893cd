package unnamed

interface StatusView : BaseView {

    fun setUpView()
    fun showIndicator(viewModel: IndicatorViewModel)
    fun hideIndicator()
    fun showLoading()
    /**
     * The primary and secondary amounts take the same parameters, each with its own decimals.
     */
    fun showPrimaryAmount(amount: Double, currency: String, label: String, decimals: Int)
    fun showSecondaryAmount(amount: Double, currency: String, label: String, decimals: Int)

}
