package unnamed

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
