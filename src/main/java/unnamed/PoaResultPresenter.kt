/*
 * Registers itself as the interactor's view and drives a progress screen. hideInvite starts a
 * profile fetch on the computation scheduler, delivers it on the main thread to a
 * ResultErrorConsumer, and keeps the subscription in the interactor's subscriptions. showReferral
 * then picks the empty or success state from the profile.
 */
package unnamed

import mobi.gartator.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class PoaResultPresenter constructor(val poaResultInteractor: PoaPresenter)
    : BasePresenter<ProgressView, PoaPresenter>(),
    ReferralView {

    init {
        interactor = poaResultInteractor
        poaResultInteractor.view = this
    }


    override fun showInvite() {

        view.hideProgress()
    }

    override fun hideInvite() {

        val fetchUserProfileSubscription = poaResultInteractor.mDataManager.fetchUserProfileLive()
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultErrorConsumer(poaResultInteractor))

        poaResultInteractor.subscriptions.add(fetchUserProfileSubscription)

    }

    override fun showReferral(userInfo: UserInfo) {

        val individualInfo = userInfo.individualInfo

        // The empty state is shown only when individual info exists and needs no income details; a
        // null individualInfo shows success.
        if (individualInfo != null && !individualInfo.needsIncomeDetails()) {
            view.showEmptyState()
        }else{
            view.showSuccess()
        }
    }

    /** A failed profile load ends the progress; the screen stays as it is. */
    override fun onLoadFailed() {
        view.hideProgress()
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {

    }
}
