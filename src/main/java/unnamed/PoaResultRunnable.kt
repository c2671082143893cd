/*
 * Runs on the UI thread and opens the proof-of-address result screen under the tag
 * kyc_confirm_poa_900. Type 0 passes false, the file path and an empty reason. Type 1 passes true
 * with the document's failure reason. Any other type throws.
 */
package unnamed

import mobi.gartator.ui.accountverification.poa.result.PoaResultFragment

class PoaResultRunnable(@JvmField val type: Int, @JvmField val listener: Any, @JvmField val result: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> (listener as PoaCaptureListener).fragment.kycActivity.replaceFragment("kyc_confirm_poa_900", PoaResultFragment.newInstance(false, (result as DocumentResult).filePath, ""), true)
            1 -> {
                val activity = (listener as PoaCaptureListener).fragment.kycActivity
                val documentResult = result as DocumentResult
                activity.replaceFragment(
                    "kyc_confirm_poa_900", PoaResultFragment.newInstance(true, documentResult.filePath, documentResult.failedReason), true
                )
            }
            else -> throw NullPointerException()
        }
    }
}
