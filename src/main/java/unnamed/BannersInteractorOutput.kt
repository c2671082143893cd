package unnamed

/**
 * What BannersInteractor reports. Its results lead to the banner presenter's HomeBannersContract
 * callbacks: the user (showAccount), the FIO currency (showCurrency), the referral trade fees
 * (showCurrencies), the earn products (showHistory) and the FIO address failure (showError).
 */
interface BannersInteractorOutput : HomeBannersContract {
    fun onGetUserInfoSuccess(userInfo: UserInfo) = showAccount(userInfo)
    fun onGetCurrencyDataSuccess(currency: Currency) = showCurrency(currency)
    fun onGetTradeFeeCommissionSuccess(fees: List<TradeFee>) = showCurrencies(fees)
    fun onGetAvailableEarnListSuccess(products: List<EarnProduct>) = showHistory(products)
    fun onGetFioAddressInfoFail(error: Throwable) = showError(error)
}
