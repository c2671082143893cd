/*
 * Presenter for a transaction request detail screen that binds itself to its interactor as the
 * view. It turns outcomes into UI: an error hides loading and shows a readable message, and reset
 * hides loading and shows an error dialog.
 */
package unnamed

import android.content.Context

import mobi.gartator.ui.base.BasePresenter

class TransactionRequestDetailPresenter (context: Context, interactor: DataManagedPresenter) :
    BasePresenter<TransactionRequestDetailView, DataManagedPresenter>(),ErrorContract{
        init{
            this.context = context
            this.interactor = interactor
            interactor.view = this
        }

        override fun showError(error: Throwable) {
            view.hideLoading()
            // The context set in init is needed to build the readable message from the error.
            view.showMessage(AppUtils.getErrorMessage(context, error))
        }

        override fun onSessionStateChanged(sessionAlive: Boolean) {

        }

        override fun reset() {
            view.hideLoading()
            view.showErrorDialog()
        }
    }
