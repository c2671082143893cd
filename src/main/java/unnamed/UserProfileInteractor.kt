/*
 * Runs the live profile fetch on the io scheduler and delivers the user or the error to the
 * presenter on the Android main thread.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads the user's profile for the personal profile screen. */
class UserProfileInteractor(dataManager: AccountDataRepository) : BaseInteractor<UserProfilePresenter, AccountDataRepository>() {
    init {
        this.dataManager = dataManager
    }

    fun loadUserInfo() {
        // The disposable goes into subscriptions, and view?. drops results when no presenter is
        // attached. Each call adds another request.
        subscriptions.add(dataManager.fetchUserProfileLive()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user -> view?.onUserInfoLoaded(user) }, { throwable: Throwable -> view?.onUserInfoFailed(throwable) }))
    }
}
