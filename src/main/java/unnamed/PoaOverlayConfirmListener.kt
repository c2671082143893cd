package unnamed

import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog

class PoaOverlayConfirmListener(
        private val fragment: PoaOverlayFragment
) : ConfirmDialog.PositiveCallback {
    override fun onPositiveClick() {
        fragment.mPresenter.apply {
            // With no user info, confirming does nothing; otherwise individual info still
            // required hides progress, and none required offers retry.
            userInfo?.let {
                if (it.isIndividualInfoRequired) {
                    view.hideProgress()
                } else {
                    view.showRetry()
                }
            }
        }
    }
}
