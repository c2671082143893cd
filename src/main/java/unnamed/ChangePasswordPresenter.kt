/*
 * Runs the password change on the io scheduler and reports back on the main thread; the pending
 * request is kept so detachView can dispose of it.
 */
package unnamed

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.base.BasePresenter

/**
 * Changes the logged-in user's password: the new one is checked against the password rules, then
 * sent with the current one.
 */
class ChangePasswordPresenter(context: Context) : BasePresenter<ChangePasswordView, BaseInteractor<*, *>>() {
    private var request: Disposable? = null

    init {
        this.context = context
    }

    fun doChangePwd(currentPassword: String, newPassword: String, confirmation: String) {
        // Without an attached view nothing is checked or sent.
        val view = view ?: return
        view.showProgress()
        val ruleError = PasswordValidator().validate(context, newPassword)
        // A non-empty result lists the broken rules; they are shown and no request is made.
        if (ruleError.isNotEmpty()) {
            view.showAddress(ruleError)
            return
        }
        val session = SessionManager.getInstance(context).session
        // The user id comes from the stored login response and is null when there is none; it is
        // sent as is.
        val userId = session.dataManager.loginResponse?.userId
        view.hideProgress()
        request = session.api.updatePassword(userId, currentPassword, newPassword, confirmation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The callbacks read this.view again because the screen may have detached while
                // the request ran.
                this.view?.clearInput()
                this.view?.showRetry()
            }, { throwable: Throwable ->
                this.view?.clearInput()
                this.view?.showMessage(AppUtils.getErrorMessage(context, throwable))
            })
    }

    override fun detachView() {
        request?.dispose()
        super.detachView()
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
    }
}
