/*
 * Confirms a captured selfie and moves the flow on to the identity document step. newInstance
 * stores the file path, error message and error flag as arguments. On submit, the path is kept on
 * the host activity before the document instructions screen replaces this one. The button label
 * set on session resume depends on whether the capture ended in error.
 */
package mobi.gartator.ui.accountverification.selfie.result

import android.os.Bundle
import android.view.View

import com.gartator.liquid.R

import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment
import mobi.gartator.ui.accountverification.result.BaseResultFragment
import mobi.gartator.widgets.GartatorButton

class SelfieResultFragment : BaseResultFragment() {

    companion object {
        /**
         * Any code that reads these arguments back must use the same "file", "message" and
         * "is_error" keys.
         */
        fun newInstance(isError: Boolean, filePath: String, errorMessage: String) =
            SelfieResultFragment().apply {
                arguments = Bundle().apply {
                    putString("file", filePath)
                    putString("message", errorMessage)
                    putBoolean("is_error", isError)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "kyc_confirm_selfie_600"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kycActivity.titleTv.text = getString(R.string.kyc_liveness_header_new)
        kycActivity.showBackButton()
    }

    override fun onSubmit() {
        // The path is kept on the shared host activity because this fragment, along with its
        // arguments, is replaced right after.
        kycActivity.selfieDocumentId = filePath
        kycActivity.replaceFragment(
            "kyc_id_instructions_100",
            DocumentOverlayFragment(),
            true
        )
        // Progress is initialized only after the document instructions screen has been requested.
        kycActivity.initProgress()
    }

    override fun onSessionResume() {
        // An error result relabels only the fail button so the user can continue anyway. A success
        // relabels only the success button.
        if (isError) {
            requireView().findViewById<GartatorButton>(R.id.account_verification_submit_fail)
                .text = getString(R.string.kyc_result_next_anyway)
        } else {
            requireView().findViewById<GartatorButton>(R.id.account_verification_submit_success)
                .text = getString(R.string.kyc_result_next)
        }
    }
}
