package unnamed

import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UserInfoPresenter(dataManager: DataManager) :
		PresenterHolder<AccountProfilePresenterContract, DataManager>() {
	init {
		this.mDataManager = dataManager
	}

	/**
	 * Loads on io, delivers on main; dropped when no view is attached.
	 */
	fun loadUserInfo() {
		subscriptions.add(mDataManager.fetchUserProfileLive()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { userInfo -> view?.showProfile(userInfo) },
						Consumer { throwable -> view?.showLoadError(throwable) })
		)
	}

}
