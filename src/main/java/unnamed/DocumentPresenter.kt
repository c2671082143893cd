package unnamed

import unnamed.BiConsumer

class DocumentPresenter(dataManager:LocalNetworkViewModel):BasePresenter2<ResultCallback2,LocalNetworkViewModel>(){
    init {
        this.dataManager = dataManager
    }

    fun fetchData(){
        // Fetched on the computation scheduler and delivered on the main thread. The BiConsumer
        // gets either a result or an error.
        subscriptions.add(dataManager.getUserInfo()
                .subscribeOn(RxSchedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BiConsumer<UserInfo?, Throwable?> { t1, t2 ->
                    t1?.let { view.onResult(it) }
                    // Errors are only printed, and the view receives nothing.
                    t2?.let { it.printStackTrace() }
                }))
    }
}
