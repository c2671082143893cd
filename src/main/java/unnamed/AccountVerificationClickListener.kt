package unnamed

import android.view.View

import mobi.gartator.ui.accountverification.status.AccountVerificationFragment
import mobi.gartator.ui.accountverification.status.AccountVerificationPresenter

class AccountVerificationClickListener(
        private val fragment: AccountVerificationFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each step opens KYC at a fixed level: POI 0, POA 1, Survey 2; Done opens nothing. The
        // button is clicked only while the fragment is attached.
        when (fragment.verificationStep) {
            AccountVerificationPresenter.VerificationStep.POI -> {
                IntentNavigator.openKyc(
                        context = fragment.requireContext(), verificationLevel = 0
                )
            }
            AccountVerificationPresenter.VerificationStep.POA -> {
                IntentNavigator.openKyc(
                        context = fragment.requireContext(), verificationLevel = 1
                )
            }
            AccountVerificationPresenter.VerificationStep.Survey -> {
                IntentNavigator.openKyc(
                        context = fragment.requireContext(), verificationLevel = 2
                )
            }
            else -> {}
        }
    }
}
