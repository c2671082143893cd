package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UserInfoPresenter(dataManager: DataManager) :
		BasePresenter2<AccountProfilePresenterContract, DataManager>() {
	init {
		this.dataManager = dataManager
	}

	/**
	 * Loads on io, delivers on main; dropped when no view is attached.
	 */
	fun loadUserInfo() {
		subscriptions.add(dataManager.fetchUserProfileLive()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { userInfo -> view?.showProfile(userInfo) },
						Consumer { throwable -> view?.showLoadError(throwable) })
		)
	}

}
