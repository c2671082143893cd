/*
 * Presenter that fetches user info and decides what the verification screen does next.
 * loadUserInfo runs the fetch on the io scheduler, delivers it on the main thread, and adds the
 * subscription to the interactor's disposables. onUserInfoLoaded then checks the KYC statuses for
 * a POA document.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import mobi.gartator.ui.base.BasePresenter

class VerificationPresenter(idInteractor: VerificationInteractor) :
    BasePresenter<FinishableView, VerificationInteractor>(), VerificationPresenterContract {

    override fun onSessionStateChanged(loggedIn: Boolean) {
    }

    init {
        interactor = idInteractor
        idInteractor.view = this
    }

    override fun loadUserInfo() {
        val verificationInteractor = interactor

        val subscription = verificationInteractor.dataManager.fetchUserInfo()
            .subscribeOn(RxSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoConsumer(verificationInteractor), StackTraceLogger)

        verificationInteractor.disposables.add(subscription)
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        val statuses = userInfo.kycStatuses
        // A null status list counts as having no POA. The document type is compared without regard
        // to case.
        val hasPoa = statuses?.any { "POA".equals(it.documentType, true) } ?: false

        // With a POA entry, a verified user gets the error dialog and an unverified one closes the
        // screen. Without a POA entry, the view refreshes its data.
        if (hasPoa) {
            if (userInfo.isVerified()) {
                view.showErrorDialog()
            } else {
                view.finish()
            }
        } else {
            view.refreshData()
        }
    }

    override fun onShowContent() {
        view.showContent()
    }
}
