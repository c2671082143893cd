/*
 * Fixes the shared presenter base to a FileUploadView and any BaseInteractor.
 */
package unnamed

import mobi.gartator.ui.base.BasePresenter

abstract class AbstractCurrencyPresenter : BasePresenter<FileUploadView, BaseInteractor<*, *>>()
