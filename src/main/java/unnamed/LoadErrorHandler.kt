/*
 * Handles a load error: casts to Throwable, prints its stack trace, then updates the presenter's
 * FileUploadView.
 */
package unnamed

import io.reactivex.functions.Consumer

class LoadErrorHandler<T>(val presenter: ImageSavePresenter) : Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
        (presenter.view as FileUploadView).dismiss2()
        (presenter.view as FileUploadView).showEmpty()

    }

}
