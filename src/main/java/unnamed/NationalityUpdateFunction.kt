package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Sends the chosen nationality for the loaded user (PUT users/{id}).
 */
class NationalityUpdateFunction(
        private val interactor: DocumentOverlayInteractor,
        private val request: UserAttributeHolder
) : Function<UserInfo, SingleSource<NationalityResponse>> {

    override fun apply(userInfo: UserInfo): SingleSource<NationalityResponse> =
            interactor.dataManager.updateNationality(userInfo.id, request)
}
