package unnamed

import android.view.View
import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment

class NationalityClickListener(val fragment: DocumentOverlayFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Shown before any work starts so the dialog covers the whole lookup-and-update chain
        // below.
        fragment.loadingDialog.show()
        val presenter = fragment.presenter
        val nationality = fragment.pendingScreen

        // Wraps the selected nationality into a request and submits it through the interactor
        val detail = NationalityDetail()
        detail.setNationality(nationality)
        val data = NationalityData()
        data.setNationality(nationality)
        data.setDetail(detail)
        val nationalityRequest = NationalityRequest(data)

        // Both casts throw ClassCastException if the interactor or its data manager is another
        // type.
        val interactor = presenter.interactor as DocumentOverlayInteractor
        val disposable = (interactor.dataManager as DocumentDataManager).loadUserInfo()
            .g(NationalityUpdateFunction(interactor, nationalityRequest))
            .s(pk0.b)
            .m(qc0.a())
            .p(NationalityUpdatedConsumer(interactor))
        // Kept with the interactor's other subscriptions so it is disposed together with them.
        interactor.subscriptions.add(disposable)
    }

}
