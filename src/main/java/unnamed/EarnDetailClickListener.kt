/*
 * Routes a tap on the earn detail sheet by its fixed type: it reads the asset from the fragment's
 * presenter and navigates from rootView's context, or builds an info dialog that it keeps on the
 * fragment for later taps.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.gartator.liquid.R

/**
 * The earn detail sheet's taps: 0 start earning (subscribe when the asset has a balance, deposit
 * otherwise), 1 the pending reward title (explains the lifetime rewards).
 */
class EarnDetailClickListener(
    private val type: Int,
    private val fragment: EarnDetailFragment,
    private val rootView: View,
    private val termAgreement: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = rootView.context
        when (type) {
            0 -> {
                // With no asset loaded, the tap does nothing and the sheet stays open.
                val asset = fragment.mPresenter.earnAsset ?: return
                // A balance of 0.0 or less goes to deposit.
                if (asset.balance > 0.0) {
                    IntentNavigator.openEarnSubscribe(context, asset, termAgreement)
                } else {
                    IntentNavigator.openEarnDeposit(context)
                }
                fragment.dismiss()
            }
            1 -> {
                // A dialog already kept on the fragment is reused instead of building a new one.
                val dialog = fragment.secondaryDialog ?: InfoDialogFragment().apply {
                    val record = ParcelableRecord(ParcelableRecord.Builder().apply {
                        setId(context.getString(R.string.earn_overview_lifetime_rewards_tooltip_title))
                        setName(context.getString(R.string.earn_overview_lifetime_rewards_tooltip_message))
                    })
                    arguments = Bundle().apply { putParcelable("dialog_info_data", record) }
                }
                fragment.secondaryDialog = dialog
                AppUtils.showDialogIfNotAdded(dialog, fragment.childFragmentManager)
            }
        }
    }
}
