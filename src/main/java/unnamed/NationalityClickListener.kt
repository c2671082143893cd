/*
 * Click handler in the document overlay that shows a loading dialog and sends the fragment's
 * pending nationality, set on both the personal info and its nested income detail. Results go to
 * NationalityUpdatedConsumer, while any error only dismisses the loading dialog.
 */
package unnamed

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment

class NationalityClickListener(val fragment: DocumentOverlayFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.loadingDialog.show()
        val presenter = fragment.presenter
        val nationality = fragment.pendingScreen

        // Wraps the selected nationality into a request and submits it through the interactor
        val detail = IncomeInfo()
        detail.setNationality(nationality)
        val data = PersonalInfoModel()
        data.setNationality(nationality)
        data.setIndividualInfoAttr(detail)
        val nationalityRequest = UserAttributeHolder(data)

        val interactor = presenter.interactor as DocumentOverlayInteractor
        // Fetches user info first and passes it to NationalityUpdateFunction along with the
        // request, with both steps running on an I/O thread.
        val disposable = (interactor.dataManager as DocumentDataManager).loadUserInfo()
            .flatMap(NationalityUpdateFunction(interactor, nationalityRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NationalityUpdatedConsumer(interactor), Consumer<Throwable> {
                fragment.loadingDialog.dismiss()
            })
        interactor.subscriptions.add(disposable)
    }

}
