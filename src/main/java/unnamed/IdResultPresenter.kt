package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import mobi.gartator.ui.base.BasePresenter

/**
 * Uploads the selfie and the ID photo together (POST users/upload_documents). On success the
 * screen goes on to the proof of address; on failure it shows its fail dialog (showContent).
 */
class IdResultPresenter(dataPresenter: DataPresenter) : BasePresenter<FinishableView, DataPresenter>() {

    init {
        interactor = dataPresenter
    }

    fun submit(selfieFile: File, idFile: File) {
        val service = interactor.dataManager
        val selfiePart = service.buildImagePart(selfieFile, service.selfieType)
        val idPart = service.buildImagePart(idFile, service.idDocumentType)
        interactor.subscriptions.add(service.networkService.changePassword(idPart, selfiePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.refreshData() }, { view?.showContent() }))
    }

    override fun onSessionStateChanged(isLoggedIn: Boolean) {
    }
}
