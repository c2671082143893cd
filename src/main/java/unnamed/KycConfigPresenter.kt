package unnamed

class KycConfigPresenter(dataManager: NetworkLocalViewModel) :
    BasePresenter2<ResultErrorCallback, NetworkLocalViewModel>() {

    init {
        this.dataManager = dataManager
    }


    fun getKycConfig(): KycSettings {
        var preferenceValue = dataManager.remoteConfigManager.remoteConfig
            .preferences.getString("android_kyc_config")
        // A missing or empty stored config makes Gson return null, so a default KycSettings is
        // used.
        val value = dataManager.remoteConfigManager.remoteConfig.gson.fromJson(preferenceValue, KycSettings::class.java) ?: KycSettings()
        return value
    }
}
