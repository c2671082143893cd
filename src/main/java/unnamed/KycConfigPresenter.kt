package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KycConfigPresenter(dataManager: NetworkLocalViewModel) :
    BaseInteractor<ResultErrorCallback, NetworkLocalViewModel>() {

    init {
        this.dataManager = dataManager
    }

    /** The screen that receives the loaded user info (the base's view). */
    var presenter: ResultErrorCallback
        get() = view
        set(value) { view = value }

    /** The same screen, under the name the user-info consumer uses. */
    val resultCallback: ResultErrorCallback get() = view

    /** Loads the user's profile, with its KYC statuses, from the server into onResult or onError. */
    fun loadUserInfo() {
        subscriptions.add(dataManager.fetchUserProfileLive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onResult(it) }, { view.onError(it) }))
    }

    val kycConfig: KycSettings get() {
        var preferenceValue = dataManager.remoteConfigManager.remoteConfig
            .config.getString("android_kyc_config")
        // A missing or empty stored config makes Gson return null, so a default KycSettings is
        // used.
        return dataManager.remoteConfigManager.remoteConfig.gson.fromJson(preferenceValue, KycSettings::class.java) ?: KycSettings()
    }
}
