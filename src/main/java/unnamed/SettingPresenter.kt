package unnamed

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.base.BasePresenter

/**
 * The Settings tab: the user's fee level, the rows for a logged-in user, and signing out (with the
 * "log out all devices" choice of the confirm dialog).
 */
class SettingPresenter(context: Context) : BasePresenter<SettingScreenView, BaseInteractor<*, *>>() {
    /** The sign-out choices made in the confirm dialog. */
    class LogoutPreferences {
        var logoutAllDevices = false

        fun setLogoutChecked(checked: Boolean) {
            logoutAllDevices = checked
        }
    }

    val preferences = LogoutPreferences()

    init {
        this.context = context
    }

    private val sessionManager: SessionManager
        get() = SessionManager.getInstance(context)

    /** A logged-in user sees the account rows and the fee level of the user's tier. */
    fun loadUserFees() {
        if (!sessionManager.isLoggedIn) {
            return
        }
        view?.showRetry()
        sessionManager.session.api.userFeeTier
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feeTier -> view?.showMessage(feeTier.feeTier?.toString() ?: "-") }, { it.printStackTrace() })
    }

    /** Signs out (on every device when the dialog's box is ticked) and leaves Settings. */
    fun logout() {
        view?.showLoading()
        sessionManager.logout2(preferences.logoutAllDevices)
        view?.hideLoading()
        view?.showEmpty()
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
    }
}
