package unnamed

import android.content.Context
import mobi.gartator.ui.base.BasePresenter

/**
 * The personal profile: the user's details, and the buttons to complete the verification
 * (documents) or the survey (income details) where they are still needed.
 */
class UserProfilePresenter(context: Context, interactor: UserProfileInteractor) : BasePresenter<UserProfileView, UserProfileInteractor>() {
    @JvmField
    var userInfo: UserInfo? = null

    init {
        this.context = context
        this.interactor = interactor
        interactor.view = this
    }

    fun onUserInfoLoaded(user: UserInfo) {
        userInfo = user
        val view = view ?: return
        view.hideLoading()
        view.showUserInfo(user)
        view.showCountry(user.country)
        view.hideVerificationButtons()
        if (user.hasPendingOrDeclinedKyc()) {
            view.showVerifyButton()
        } else if (user.isIndividualInfoRequired) {
            view.showSurveyButton()
        }
    }

    fun onUserInfoFailed(throwable: Throwable) {
        view?.hideLoading()
        view?.showMessage(AppUtils.getErrorMessage(context, throwable))
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
    }
}
