package unnamed

interface SignUpView2 : BaseView2 {
    fun showError(error: Throwable?)

    fun showUser(user: UserInfo)

    fun showSettings(accountData: AccountData?)

    /**
     * Forward and back navigation both hand a PriceHolder to the receiver.
     */
    fun onNavigateNext(priceHolder: PriceHolder)

    fun onNavigateBack(priceHolder: PriceHolder)
}
