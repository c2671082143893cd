package unnamed

/**
 * Screen contract: shows the user's profile and toggles a progress indicator.
 */
interface VerificationView : BaseInteractorOutput {
    fun showProfile(userInfo: UserInfo)
    fun showProgress()
    fun hideProgress()

    /** The user profile could not be loaded. */
    fun showErrorState()
}
