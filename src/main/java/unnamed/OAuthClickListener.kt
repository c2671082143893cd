/*
 * Passes the pending redirect URL to the fragment's presenter after showing loading and recording
 * which decision was chosen.
 */
package unnamed

import android.view.View
import mobi.gartator.ui.oauth_approval.OAuthApprovalFragment

/**
 * Click handler of the OAuth approval screen: action 0 approves the pending request,
 * action 1 denies it.
 */
class OAuthClickListener(
    private val clickAction: Int,
    private val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any action value other than 0 or 1 throws NullPointerException at click time.
        when (clickAction) {
            0 -> {
                // The owner must be an OAuthApprovalFragment, or the cast throws
                // ClassCastException when the click happens.
                val presenter = (owner as OAuthApprovalFragment).mPresenter
                // With no redirect URL the click does nothing, not even showing the loading
                // indicator.
                presenter.redirectUrl?.let { redirectUrl ->
                    presenter.view.showLoading()
                    // The decision flag is set before the interactor call starts.
                    presenter.resultEnabled = true
                    presenter.interactor.approveOAuthRequest(redirectUrl)
                }
            }
            1 -> {
                val presenter = (owner as OAuthApprovalFragment).mPresenter
                presenter.redirectUrl?.let { redirectUrl ->
                    presenter.view.showLoading()
                    presenter.resultEnabled = false
                    presenter.interactor.denyOAuthRequest(redirectUrl)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
