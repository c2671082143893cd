package unnamed

/**
 * The verification screen's presenter as its interactor (DataPresenter, a VerificationView
 * output) calls it: the loaded profile arrives in onUserInfoLoaded, and the end of loading shows
 * the content.
 */
interface VerificationPresenterContract : VerificationView {
    fun loadUserInfo()

    fun onUserInfoLoaded(userInfo: UserInfo)

    fun onShowContent()

    override fun showProfile(userInfo: UserInfo) = onUserInfoLoaded(userInfo)

    override fun showProgress() {
    }

    override fun hideProgress() = onShowContent()

    /** The profile could not be loaded: loading ends and the content shows as it is. */
    override fun showErrorState() = onShowContent()
}
