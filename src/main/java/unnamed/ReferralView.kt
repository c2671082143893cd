package unnamed

/**
 * The proof-of-address result screen's presenter, as its interactor (PoaPresenter) calls it:
 * the user profile load starts with hideInvite, ends with showInvite, and its user info arrives
 * in showReferral.
 */
interface ReferralView : BaseInteractorOutput {
    fun showInvite()

    fun hideInvite()

    fun showReferral(userInfo: UserInfo)

    /** The loaded user info under the name ResultErrorConsumer hands it on. */
    fun showTransaction(userInfo: UserInfo) = showReferral(userInfo)

    /** The user profile load failed. */
    fun onLoadFailed()
}
