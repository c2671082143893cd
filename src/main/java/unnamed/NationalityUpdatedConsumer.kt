package unnamed

import io.reactivex.functions.Consumer

/**
 * Hands the server's answer to the nationality update on to the interactor's listener.
 */
class NationalityUpdatedConsumer(private val interactor: DocumentOverlayInteractor) : Consumer<NationalityResponse> {

    override fun accept(nationalityResponse: NationalityResponse) {
        interactor.onNationalityUpdated(nationalityResponse)
    }
}
