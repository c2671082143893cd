/*
 * Presenter that registers itself as its interactor's listener when built. When the interactor
 * reports onTradeFilterSelected, the presenter shows the nationality response on its view. Session
 * state changes are ignored.
 */
package unnamed

import mobi.gartator.ui.base.BasePresenter

class DocumentOverlayPresenter(
    documentOverlayInteractor: DocumentOverlayInteractor
) : BasePresenter<DocumentOverlayView, DocumentOverlayInteractor>(), DocumentOverlayInteractor.Listener
{
    /** The screen tracker. */
    var analytics: AnalyticsTracker? = null

    init
    {
        interactor = documentOverlayInteractor
        documentOverlayInteractor.listener = this
    }

    // The view is cast, so it must be a DocumentOverlayView when this callback runs.
    override fun onTradeFilterSelected(nationalityResponse: NationalityResponse)
    {
        (view as DocumentOverlayView).showNationality(nationalityResponse)
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean)
    {
    }
}
