/*
 * Runnable that resets the approval activity's back-press counter to zero when it runs.
 */
package unnamed

import mobi.gartator.ui.oauth_approval.OAuthApprovalActivity

class ResetCounterRunnable(private val activity: OAuthApprovalActivity) : Runnable {

    override fun run() {
        activity.backPressCount = 0
    }
}
