package unnamed

import mobi.gartator.ui.accountverification.poa.overlay.PoaOverlayFragment
import mobi.gartator.ui.dialog.confirm.ConfirmDialog

class PoaOverlayConfirmListener(
        private val fragment: PoaOverlayFragment
) : ConfirmDialog.PositiveCallback {
    override fun onPositiveClick() {
        fragment.mPresenter.apply {
            // With no user info, confirming does nothing; otherwise validity chooses between
            // hiding progress and offering retry.
            userInfo?.let {
                if (it.isIndividualInfoValid) {
                    view.hideProgress()
                } else {
                    view.showRetry()
                }
            }
        }
    }
}
