package unnamed

import android.view.View

import mobi.gartator.ui.accountverification.status.AccountVerificationFragment
import mobi.gartator.ui.accountverification.status.AccountVerificationPresenter

class AccountVerificationClickListener(
        private val fragment: AccountVerificationFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each step opens KYC at a fixed level: BASIC 0, INTERMEDIATE 1, ADVANCED 2. The context
        // is null when the fragment is detached.
        when (fragment.verificationStep) {
            AccountVerificationPresenter.VerificationStep.POI -> {
                IntentNavigator.openKyc(
                        context = fragment.context, verificationLevel = 0
                )
            }
            AccountVerificationPresenter.VerificationStep.POA -> {
                IntentNavigator.openKyc(
                        context = fragment.context, verificationLevel = 1
                )
            }
            AccountVerificationPresenter.VerificationStep.Survey -> {
                IntentNavigator.openKyc(
                        context = fragment.context, verificationLevel = 2
                )
            }
            else -> {}
        }
    }
}
