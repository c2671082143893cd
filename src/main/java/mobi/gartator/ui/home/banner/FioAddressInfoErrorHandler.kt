/*
 * Forwards any Throwable unchanged to the view's onGetFioAddressInfoFail, with no logging.
 */
package mobi.gartator.ui.home.banner

import unnamed.BannersInteractorOutput

class FioAddressInfoErrorHandler(private val view: BannersInteractorOutput) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { view.onGetFioAddressInfoFail(error) }
}
