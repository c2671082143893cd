package unnamed

import io.reactivex.Single

/**
 * Data of the ID step: the signed-in user as stored on the device, and the nationality update
 * sent to the server (PUT users/{id}).
 */
open class DocumentDataManager(val apiService: NetworkService, val localService: LocalService) {

    fun loadUserInfo(): Single<UserInfo> = Single.fromCallable { localService.getUserInfo() }

    fun updateNationality(userId: Int, request: UserAttributeHolder): Single<NationalityResponse> =
            apiService.updateUserNationality(userId, request)
}
