package unnamed

/**
 * Runs the nationality update of the ID step and hands the server's answer to its listener (the
 * base's view).
 */
open class DocumentOverlayInteractor(dataManager: DocumentDataManager) :
        BaseInteractor<DocumentOverlayInteractor.Listener, DocumentDataManager>() {

    interface Listener {
        fun onTradeFilterSelected(nationalityResponse: NationalityResponse)
    }

    init {
        this.dataManager = dataManager
    }

    var listener: Listener
        get() = view
        set(value) { view = value }

    fun onNationalityUpdated(nationalityResponse: NationalityResponse) {
        view?.onTradeFilterSelected(nationalityResponse)
    }
}
