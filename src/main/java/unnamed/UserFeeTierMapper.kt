package unnamed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Keeps the fetched fee tier in local storage and passes it on. */
class UserFeeTierMapper(private val dataManager: AccountDataRepository) : Function<FeeVolumeInfo, SingleSource<FeeVolumeInfo>> {
    override fun apply(feeTier: FeeVolumeInfo): SingleSource<FeeVolumeInfo> {
        dataManager.userSession.setUserFeeTier(feeTier)
        return Single.just(feeTier)
    }
}
