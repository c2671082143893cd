/*
 * Interactor that loads the live user profile on the io scheduler and hands it, or the error, to
 * its output on the main thread. The subscription joins the inherited subscriptions, and results
 * are dropped when no output is attached.
 */
package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserInfoPresenter(dataManager: ServicePresenter) :
		BaseInteractor<AccountProfileInteractorOutput, ServicePresenter>() {
	init {
		this.dataManager = dataManager
	}

	/** The view also takes the accounts list (AccountsConsumer). */
	val accountsHandler get() = view

	fun loadUserInfo() {
		subscriptions.add(dataManager.fetchUserProfileLive()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer<UserInfo> { userInfo -> view?.showProfile(userInfo) },
						Consumer { throwable -> view?.showLoadError(throwable) })
		)
	}

}
