package unnamed

/** The personal profile screen. */
interface UserProfileView {
    fun showUserInfo(user: UserInfo)
    fun showVerifyButton()
    fun showSurveyButton()
    fun hideVerificationButtons()
    fun showCountry(country: String?)
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    fun openVerificationScreen(userInfo: UserInfo)

    /** A tap on the account status row explains the status. */
    fun showAccountStatus(userInfo: UserInfo) = openVerificationScreen(userInfo)
}
