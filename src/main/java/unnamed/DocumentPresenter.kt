/*
 * Fetches the user profile on the computation scheduler and passes it to the view's onResult on
 * the main thread. The request's Disposable is kept in the base's subscriptions.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer

class DocumentPresenter(dataManager:LocalNetworkViewModel):BaseInteractor<UserInfoResultCallback,LocalNetworkViewModel>(){
    init {
        this.dataManager = dataManager
    }

    /** The screen that receives the loaded user info (the base's view). */
    var presenter: UserInfoResultCallback
        get() = view
        set(value) { view = value }

    fun fetchData(){
        subscriptions.add(dataManager.fetchUserProfileLive()
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BiConsumer<UserInfo?, Throwable?> { t1, t2 ->
                    t1?.let { view.onResult(it) }
                    // Errors are only printed, so the view gets no callback when the fetch fails.
                    t2?.let { it.printStackTrace() }
                }))
    }
}
