package unnamed

import android.view.View

/** The earn detail sheet's "unsubscribe": the earn subscription screen, for this asset, unsubscribes it. */
class UnsubscribeClickListener(
    private val earnAsset: EarnProduct,
    private val termAgreement: Boolean,
    private val fragment: EarnDetailFragment,
    private val rootView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With isSubscribed false the subscription screen opens on its unsubscribe confirmation.
        fragment.startActivityForResult(
            mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity.createIntent(rootView.context, earnAsset, false, termAgreement), 400)
        fragment.dismiss()
    }
}
